/*
 * Adapts the WRITE_EXTERNAL_STORAGE permission to the shared PermissionsRepository and treats API
 * 30 and above as scoped storage. At those levels, status and dialog requests report Allowed
 * without asking the system, and settings open the app details screen. Below 30 the calls forward
 * the manifest permission string. Reporting an ask forwards the permission at every API level.
 */
package com.jalveno.app.sdk.feature.permissions.data

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Build
import com.jalveno.app.sdk.api.permissions.entity.PermissionStatus
import com.jalveno.app.sdk.feature.permissions.domain.WriteToExternalStorageRepository
import javax.inject.Inject

internal class WriteToExternalStorageRepositoryImpl @Inject constructor(
    private val permissionsRepository: PermissionsRepository
) : WriteToExternalStorageRepository {

    private companion object

    private val isScopedStorageAvailable: Boolean get() = Build.VERSION.SDK_INT >= 30

    override fun requestPermissionInSettings() {
        // A null permission makes openPermissionSettings fall through to the app details screen.
        val permission = if (isScopedStorageAvailable) null else WRITE_EXTERNAL_STORAGE
        permissionsRepository.openPermissionSettings(permission)
    }

    override fun reportUserAskedForPermission() {
        permissionsRepository.reportPermissionAsked(WRITE_EXTERNAL_STORAGE)
    }

    override suspend fun requestPermissionViaSystemDialog(): PermissionStatus {
        if (isScopedStorageAvailable) {
            return PermissionStatus.Allowed
        }
        return permissionsRepository.requestPermissionViaSystemDialog(WRITE_EXTERNAL_STORAGE)
    }

    override fun getPermissionStatus(): PermissionStatus {
        if (isScopedStorageAvailable) {
            return PermissionStatus.Allowed
        }
        return permissionsRepository.checkPermissionStatus(WRITE_EXTERNAL_STORAGE)
    }
}
