/*
 * Pairs the loadable states of the target price and movement price alert settings.
 */
package com.jalveno.app.sdk.api.settings.notificationcenter.entity

data class AlertSettingsState(
    val targetPriceAlertsState: NotificationSettingLoadableState,
    val movementPriceAlertsState: NotificationSettingLoadableState
)
