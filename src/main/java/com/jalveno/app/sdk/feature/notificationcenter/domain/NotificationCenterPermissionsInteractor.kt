/*
 * Keeps a StateFlow of the notifications permission status by combining the platform permission
 * state with whether the app's notification channels are enabled. The flow is seeded synchronously
 * during construction. It is then updated from each emission of PermissionsFeature.state, which is
 * collected in EnvCoroutineScope for as long as that scope lives. Channel enablement is not
 * observed, so a change to channel settings alone shows up only on the next permission emission or
 * a refreshStatus call. The remaining methods forward permission requests, settings and retries to
 * PermissionsFeature.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.notifications.channels.NotificationChannelsFeature
import com.jalveno.app.sdk.api.notifications.channels.entity.NotificationChannel
import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.permissions.entity.PermissionsState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class NotificationCenterPermissionsInteractor @Inject constructor(
    private val permissionsFeature: PermissionsFeature,
    private val channelsFeature: NotificationChannelsFeature,
    private val envCoroutineScope: EnvCoroutineScope
) {

    /**
     * Declared before init, so currentStatus runs first and state already holds a value before
     * collection starts.
     */
    private val mutableState = MutableStateFlow(currentStatus())

    val state: StateFlow<NotificationsPermissionStatus> = mutableState

    init {
        observePermissionsState()
    }

    private fun currentStatus(): NotificationsPermissionStatus {
        return resolvePermissionStatus(permissionsFeature.state.value)
    }

    private fun observePermissionsState() {
        permissionsFeature.state
            .onEach { permissionsState ->
                mutableState.value =
                    resolvePermissionStatus(permissionsState)
            }
            .launchIn(envCoroutineScope)
    }

    // A disabled notification channel overrides the system permission status.
    private fun resolvePermissionStatus(permissionsState: PermissionsState): NotificationsPermissionStatus {
        val defaultChannel = NotificationChannel.Default
        // The Default channel wins when it exists, and FcmFallback is checked only otherwise.
        // Example: if Default is created but disabled, the result is DeniedPermanently(false) even
        // when the system permission is granted; if neither channel has been created, the system
        // status passes through unchanged.
        return when {
            channelsFeature.isChannelCreated(defaultChannel) -> {
                if (channelsFeature.isChannelEnabled(defaultChannel)) permissionsState.notificationsPermissionStatus
                else NotificationsPermissionStatus.DeniedPermanently(false)
            }

            channelsFeature.isChannelCreated(NotificationChannel.FcmFallback) -> {
                val fcmFallbackChannel = NotificationChannel.FcmFallback
                if (channelsFeature.isChannelEnabled(fcmFallbackChannel)) permissionsState.notificationsPermissionStatus
                else NotificationsPermissionStatus.DeniedPermanently(false)
            }

            else -> permissionsState.notificationsPermissionStatus
        }
    }

    fun refreshStatus() {
        mutableState.value = currentStatus()
    }

    fun requestPermissions() {
        permissionsFeature.requestPermission()
    }

    fun openAppSettings() {
        permissionsFeature.openSettings()
    }

    fun syncPermissions() {
        permissionsFeature.retry()
    }
}
