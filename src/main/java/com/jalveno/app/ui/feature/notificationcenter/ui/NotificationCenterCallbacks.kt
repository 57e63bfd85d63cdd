package com.jalveno.app.ui.feature.notificationcenter.ui

/**
 * Channel callbacks receive the channel the user acted on.
 */
interface NotificationCenterCallbacks {
    fun onDismiss()
    fun onBackClick()
    fun onOpenSettingsClick()
    fun onChannelSettingsClick(channel: NotificationChannel)
    fun onRetryClick()
    fun onChannelEnabledChanged(channel: NotificationChannel)
}
