/*
 * Redux state that pairs the notification permission status with the write-to-external-storage
 * permission status.
 */
package com.jalveno.app.sdk.api.permissions.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class PermissionsState(
    val notificationsPermissionStatus: NotificationsPermissionStatus,
    val writeToExternalStorageStatus: PermissionStatus,
) : ReduxState
