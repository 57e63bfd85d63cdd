package com.jalveno.app.sdk.api.settings.notificationcenter

import androidx.lifecycle.Lifecycle
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationCenterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Push-notification settings: the general channels (price changes, product updates, marketing),
 * the crypto-alert channels and the system permission that gates them.
 */
interface NotificationCenterFeature {
    val generalState: StateFlow<GeneralNotificationsState>
    val alertSettingsState: StateFlow<AlertSettingsLoadableState>
    val events: SharedFlow<NotificationCenterEvent>

    /** States and channel events (e.g. NotificationCenterChannelEvent.RefreshSuccess) as they come. */
    fun observeNotificationsUpdates(): Flow<Any>

    fun bindLifecycle(lifecycle: Lifecycle)
    fun syncNotifications()
    fun requestPermission()
    fun openPermissionSettings()
    fun dismissPermissionWarning()
    fun switchPriceChanges()
    fun switchProductUpdates()
    fun switchMarketingMessages()
    fun switchTargetPriceAlerts()
    fun switchPriceMovementAlerts()
}
