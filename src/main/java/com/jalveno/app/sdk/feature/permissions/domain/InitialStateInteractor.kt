/*
 * Builds the starting PermissionsState by reading both permission statuses synchronously through
 * their interactors.
 */
package com.jalveno.app.sdk.feature.permissions.domain

import com.jalveno.app.sdk.api.permissions.entity.PermissionsState
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor(
    private val notificationsPermissionInteractor: NotificationsPermissionInteractor,
    private val writeToExternalStorageInteractor: WriteToExternalStorageInteractor,
) {

    /**
     * Both loads run in order on the calling thread on every call, and nothing is cached.
     */
    fun getInitialState(): PermissionsState = PermissionsState(
        notificationsPermissionStatus = notificationsPermissionInteractor.loadStatus(),
        writeToExternalStorageStatus = writeToExternalStorageInteractor.loadPermissionStatus(),
    )
}
