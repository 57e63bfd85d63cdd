/*
 * Load state of the general notification settings: nothing yet, the loaded
 * GeneralNotificationsState, or a NotificationSettingError; unlike AlertSettingsLoadableState, it
 * is not a ReduxState.
 */
package com.jalveno.app.sdk.api.settings.notificationcenter.entity

sealed interface GeneralNotificationsLoadableState {
    data object None : GeneralNotificationsLoadableState
    data class Data(val state: GeneralNotificationsState) : GeneralNotificationsLoadableState
    data class Error(val error: NotificationSettingError) : GeneralNotificationsLoadableState
}
