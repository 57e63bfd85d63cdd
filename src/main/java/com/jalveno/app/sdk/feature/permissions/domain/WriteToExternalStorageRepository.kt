/*
 * Declares the permission operations the interactor delegates to; only the system dialog request
 * suspends.
 */
package com.jalveno.app.sdk.feature.permissions.domain

import com.jalveno.app.sdk.api.permissions.entity.PermissionStatus

internal interface WriteToExternalStorageRepository {

    fun requestPermissionInSettings()

    fun reportUserAskedForPermission()

    suspend fun requestPermissionViaSystemDialog(): PermissionStatus

    fun getPermissionStatus(): PermissionStatus
}
