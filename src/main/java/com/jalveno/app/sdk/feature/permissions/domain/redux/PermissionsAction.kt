/*
 * Actions of the permissions store, grouped in one object: init from an activity, a refresh, and
 * for notifications and for writing to external storage each, a status setter, a system dialog
 * request, a request in settings and a report that the user was asked.
 */
package com.jalveno.app.sdk.feature.permissions.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.permissions.entity.PermissionStatus

internal object PermissionsAction {
    object InitFromActivity : ReduxAction

    object Refresh : ReduxAction

    /**
     * A plain class, not a data class, so two instances with the same status are not equal.
     */
    class SetNotificationsPermissionStatus(val status: NotificationsPermissionStatus) : ReduxAction

    object RequestNotificationsPermissionViaSystemDialog : ReduxAction

    object RequestNotificationsPermissionInSettings : ReduxAction

    object ReportUserAskedForNotificationsPermission : ReduxAction

    class SetWriteToExternalStoragePermissionStatus(val status: PermissionStatus) : ReduxAction

    object RequestWriteToExternalStoragePermissionViaSystemDialog : ReduxAction

    object RequestWriteToExternalStoragePermissionInSettings : ReduxAction

    object ReportUserAskedForWriteToExternalStoragePermission : ReduxAction
}
