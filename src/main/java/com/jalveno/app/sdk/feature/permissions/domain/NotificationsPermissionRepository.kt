/*
 * Operations on the notifications permission: request it, open settings, read or refresh its
 * status, or revoke it; only requestPermission suspends.
 */
package com.jalveno.app.sdk.feature.permissions.domain

import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus

interface NotificationsPermissionRepository {
    suspend fun requestPermission(): NotificationsPermissionStatus
    fun openSettings()
    fun currentStatus(): NotificationsPermissionStatus
    fun refreshStatus()
    fun revokePermission()
}
