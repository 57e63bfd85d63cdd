/*
 * Wraps NotificationsPermissionRepository and logs under the injected tag. Status reads and the
 * system-dialog request log the status they return, and opening settings logs before delegating.
 * Revoking and refreshing delegate without logging.
 */
package com.jalveno.app.sdk.feature.permissions.domain

import android.util.Log
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.feature.permissions.di.LogTagName
import javax.inject.Inject

class NotificationsPermissionInteractor @Inject constructor(
    private val notificationsPermissionRepository: NotificationsPermissionRepository,
    @LogTagName
    private val logTag: String,
) {

    fun loadStatus(): NotificationsPermissionStatus {
        val status = notificationsPermissionRepository.currentStatus()
        Log.i(logTag, "Successfully loaded notifications permission status: $status")
        return status
    }

    /**
     * Suspends until the repository returns the dialog result; the line is logged only if the call
     * returns rather than throws.
     */
    suspend fun requestPermissionViaSystemDialog(): NotificationsPermissionStatus {
        val status = notificationsPermissionRepository.requestPermission()
        Log.i(logTag, "Requested notifications permission via dialog. Status: $status")
        return status
    }

    fun requestInSettings() {
        Log.i(logTag, "Requested notifications permission in settings")
        notificationsPermissionRepository.openSettings()
    }

    fun revokePermission() {
        notificationsPermissionRepository.revokePermission()
    }

    fun refreshStatus() {
        notificationsPermissionRepository.refreshStatus()
    }
}
