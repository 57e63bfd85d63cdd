/*
 * Which dialog, if any, the notification center should show.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui

enum class NotificationCenterDialogState {
    None,
    RequestToGivePermissionInSettings,
    TurnOffCryptoAlerts,
}
