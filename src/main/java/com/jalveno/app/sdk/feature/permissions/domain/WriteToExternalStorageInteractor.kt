/*
 * Wraps the write-to-external-storage permission repository and adds info logging around its
 * calls. The status load and the system dialog request log the status the repository returned,
 * then hand it back unchanged. The settings request logs first and then delegates. Reporting that
 * the user was asked passes straight through.
 */
package com.jalveno.app.sdk.feature.permissions.domain

import android.util.Log
import com.jalveno.app.sdk.api.permissions.entity.PermissionStatus
import com.jalveno.app.sdk.feature.permissions.di.LogTagName
import javax.inject.Inject

internal class WriteToExternalStorageInteractor @Inject constructor(
    private val repository: WriteToExternalStorageRepository,
    @LogTagName private val logTag: String,
) {

    fun loadPermissionStatus(): PermissionStatus {
        return repository.getPermissionStatus()
            .also { status ->
                Log.i(logTag, "Successfully loaded write external storage permission status: $status")
            }
    }

    fun reportUserAskedForPermission() {
        repository.reportUserAskedForPermission()
    }

    fun requestPermissionInSettings() {
        // The log comes before delegation, so the entry is written even if the repository call
        // throws.
        Log.i(logTag, "Requested write external storage permission in settings")
        repository.requestPermissionInSettings()
    }

    /**
     * Suspends until the repository produces a status from the dialog.
     */
    suspend fun requestPermissionViaSystemDialog(): PermissionStatus {
        return repository.requestPermissionViaSystemDialog()
            .also { status ->
                Log.i(logTag, "Requested write external storage permission via dialog. Status: $status")
            }
    }
}
