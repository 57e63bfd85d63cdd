/*
 * Declares the permission operations that the notification and external-storage repositories build
 * on, keyed by Android manifest permission strings. openPermissionSettings also accepts a null
 * permission.
 */
package com.jalveno.app.sdk.feature.permissions.data

import com.jalveno.app.sdk.api.permissions.entity.PermissionStatus

internal interface PermissionsRepository {
    fun initLauncher()
    suspend fun requestPermissionViaSystemDialog(permission: String): PermissionStatus
    fun checkPermissionStatus(permission: String): PermissionStatus
    fun openPermissionSettings(permission: String?)
    fun openNotificationSettings()
    fun reportPermissionAsked(permission: String)
}
