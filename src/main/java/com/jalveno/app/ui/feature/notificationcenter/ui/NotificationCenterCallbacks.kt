/*
 * User actions from the notification center screen: refresh, back, warning action, retry, and
 * channel toggles.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui

interface NotificationCenterCallbacks {
    fun onPullToRefresh()
    fun onBack()
    fun onWarningAction()
    fun onToggleCryptoAlertsChannels(channel: NotificationChannel)
    fun onRetry()
    fun onToggleGeneralNotificationChannel(channel: NotificationChannel)
}
