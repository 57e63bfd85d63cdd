/*
 * Exposes the permissions feature as a thin facade over a redux store and three interactors. Each
 * action method either dispatches one PermissionsAction to the shared PermissionsReduxStore or
 * calls an interactor directly, and callers see results only through the store's state flow.
 * Building the instance starts the notifications-permission change observer, so observation runs
 * from injection on. attachToLifecycle passes an Android Lifecycle to the lifecycle interactor,
 * and nothing shown here orders it against the other calls.
 */
package com.jalveno.app.sdk.feature.permissions

import androidx.lifecycle.Lifecycle
import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.sdk.api.permissions.entity.PermissionsState
import com.jalveno.app.sdk.feature.permissions.domain.ActivityLifecycleObserveInteractor
import com.jalveno.app.sdk.feature.permissions.domain.NotificationsPermissionChangeEventInteractor
import com.jalveno.app.sdk.feature.permissions.domain.PermissionStatusInteractor
import com.jalveno.app.sdk.feature.permissions.domain.redux.PermissionsAction
import com.jalveno.app.sdk.feature.permissions.domain.redux.PermissionsReduxStore
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

internal class PermissionsFeatureImpl @Inject constructor(
    private val reduxStore: PermissionsReduxStore,
    private val activityLifecycleObserveInteractor: ActivityLifecycleObserveInteractor,
    private val permissionStatusInteractor: PermissionStatusInteractor,
    private val notificationsPermissionChangeEventInteractor: NotificationsPermissionChangeEventInteractor,
) : PermissionsFeature {

    init {
        // Runs once per instance, inside the constructor, and nothing in this class stops or
        // repeats the observation.
        notificationsPermissionChangeEventInteractor.observe()
    }

    /**
     * This is the store's own StateFlow reference, so every dispatch below becomes visible to
     * collectors of this property.
     */
    override val state: StateFlow<PermissionsState> = reduxStore.stateFlow

    override fun checkStatus() {
        reduxStore.dispatch(PermissionsAction.InitFromActivity)
    }

    override fun attachToLifecycle(lifecycle: Lifecycle) {
        activityLifecycleObserveInteractor.addToLifecycle(lifecycle)
    }

    override fun requestPermission() {
        reduxStore.dispatch(PermissionsAction.RequestNotificationsPermissionViaSystemDialog)
    }

    override fun openSettings() {
        reduxStore.dispatch(PermissionsAction.RequestNotificationsPermissionInSettings)
    }

    override fun retry() {
        reduxStore.dispatch(PermissionsAction.ReportUserAskedForNotificationsPermission)
    }

    override fun dismiss() {
        reduxStore.dispatch(PermissionsAction.ReportUserAskedForWriteToExternalStoragePermission)
    }

    override fun onGranted() {
        reduxStore.dispatch(PermissionsAction.RequestWriteToExternalStoragePermissionInSettings)
    }

    /**
     * Unlike the other action handlers, this one skips the store and calls the change-event
     * interactor directly.
     */
    override fun onDenied() {
        notificationsPermissionChangeEventInteractor.dismissEnablePrompt()
    }

    override fun reset() {
        reduxStore.dispatch(PermissionsAction.RequestWriteToExternalStoragePermissionViaSystemDialog)
    }

}
