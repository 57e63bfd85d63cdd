/*
 * Defines the side effects the permissions reducer can emit, as stateless singletons that carry no
 * data. PermissionsReduxStore matches each one with an is check and launches its handler.
 */
package com.jalveno.app.sdk.feature.permissions.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal object PermissionsSideEffect {
    /**
     * Makes the store reload the notifications status and dispatch it.
     */
    object Refresh : ReduxSideEffect

    object InitFromActivity : ReduxSideEffect

    object RequestNotificationsPermissionViaSystemDialog : ReduxSideEffect

    object RequestNotificationsPermissionInSettings : ReduxSideEffect

    object ReportUserAskedForNotificationsPermission : ReduxSideEffect

    object RequestWriteToExternalStoragePermissionViaSystemDialog : ReduxSideEffect

    object RequestWriteToExternalStoragePermissionInSettings : ReduxSideEffect

    object ReportUserAskedForWriteToExternalStoragePermission : ReduxSideEffect
}
