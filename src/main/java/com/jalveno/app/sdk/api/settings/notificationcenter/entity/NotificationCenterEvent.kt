/*
 * One-shot notification-center events: a failed toggle of target-price or movement alerts, each
 * with its NotificationSettingError, or an attempt to switch a channel on while permission is not
 * given or permanently denied.
 */
package com.jalveno.app.sdk.api.settings.notificationcenter.entity

sealed interface NotificationCenterEvent {
    data class TargetPriceAlertsToggleError(val error: NotificationSettingError) : NotificationCenterEvent
    data class MovementAlertsToggleError(val error: NotificationSettingError) : NotificationCenterEvent
    data object NotificationChannelSwitchingOnWithPermissionNotGiven : NotificationCenterEvent
    data object NotificationChannelSwitchingOnWithPermissionDeniedPermanently : NotificationCenterEvent
}
