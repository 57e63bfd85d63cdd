/*
 * Keeps the permissions state in a Redux instance driven by PermissionsReducer, and copies each
 * PermissionsState it reports into stateFlow. Callers send actions through dispatch. Side effects
 * that Redux emits come back through dispatchSideEffect, which launches one coroutine per effect
 * to call the notifications or write-to-external-storage interactor. Handlers that get a
 * permission status dispatch a Set…Status action with it, which closes the loop back into the
 * reducer. Both listeners are registered in init, after the flow and the listener lambda exist.
 */
package com.jalveno.app.sdk.feature.permissions.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.permissions.entity.PermissionsState
import com.jalveno.app.sdk.feature.permissions.di.LogTagName
import com.jalveno.app.sdk.feature.permissions.domain.InitialStateInteractor
import com.jalveno.app.sdk.feature.permissions.domain.NotificationsPermissionInteractor
import com.jalveno.app.sdk.feature.permissions.domain.WriteToExternalStorageInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class PermissionsReduxStore @Inject constructor(
    initialStateInteractor: InitialStateInteractor,
    dispatchers: Dispatchers,
    @LogTagName private val logTag: String,
    private val notificationsPermissionInteractor: NotificationsPermissionInteractor,
    private val writeToExternalStorageInteractor: WriteToExternalStorageInteractor
) {

    /**
     * Logs any exception left uncaught by a coroutine launched in scope, so it does not go to the
     * thread's default handler.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(logTag, "An error in permissions redux store.", throwable)
    }
    /**
     * SupervisorJob keeps one failed side-effect coroutine from cancelling the scope, so later
     * effects still launch. A launch that names no dispatcher runs on the IO dispatcher.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + dispatchers.ioDispatcher() + exceptionHandler)
    private val mainDispatcher = dispatchers.mainDispatcher()

    /**
     * Read once at construction. The same value seeds both Redux and mutableState, so stateFlow
     * has a value before any dispatch.
     */
    private val initialState = initialStateInteractor.getInitialState()

    private val reducer = PermissionsReducer(logTag)
    private val redux = Redux(
        reducer = reducer,
        initialState = initialState
    )

    private val mutableState = MutableStateFlow(initialState)
    val stateFlow: StateFlow<PermissionsState> = mutableState

    /**
     * Declared before the init block, so it already holds the lambda when init registers it.
     */
    private val sideEffectListener: (ReduxSideEffect) -> Unit =
        { sideEffect -> dispatchSideEffect(sideEffect) }

    init {
        redux.setStateListener { state -> mirrorState(state) }
        redux.setSideEffectListener(sideEffectListener)
    }

    /**
     * Any state that is not a PermissionsState is ignored and stateFlow keeps its last value.
     */
    private fun mirrorState(state: ReduxState) {
        val permissionsState = state as? PermissionsState ?: return
        mutableState.value = permissionsState
    }

    private fun processInitFromActivity(sideEffect: PermissionsSideEffect.InitFromActivity) {
        // The launcher is registered on the activity's lifecycle, which takes observers on the main thread only and
        // before the activity is started: run at once, in the activity's onCreate that dispatched InitFromActivity.
        scope.launch(mainDispatcher, start = CoroutineStart.UNDISPATCHED) {
            notificationsPermissionInteractor.revokePermission()
        }
    }

    /**
     * Reloads the notifications status and dispatches it as SetNotificationsPermissionStatus. The
     * reducer, not this method, decides the new state.
     */
    private fun processRefresh(sideEffect: PermissionsSideEffect.Refresh) {
        scope.launch {
            // Suspends for one millisecond before calling the interactor. The handlers below do
            // the same.
            delay(1)

            val status = notificationsPermissionInteractor.loadStatus()
            dispatch(PermissionsAction.SetNotificationsPermissionStatus(status = status))
        }
    }

    /**
     * Only asks the interactor to refresh. No action is dispatched from this handler.
     */
    private fun processReportUserAskedForNotificationsPermission(sideEffect: PermissionsSideEffect.ReportUserAskedForNotificationsPermission) {
        scope.launch {
            delay(1)
            notificationsPermissionInteractor.refreshStatus()
        }
    }

    private fun processReportUserAskedForWriteToExternalStoragePermission(sideEffect: PermissionsSideEffect.ReportUserAskedForWriteToExternalStoragePermission) {
        scope.launch {
            delay(1)
            writeToExternalStorageInteractor.reportUserAskedForPermission()
        }
    }

    private fun processRequestNotificationsPermissionInSettings(sideEffect: PermissionsSideEffect.RequestNotificationsPermissionInSettings) {
        scope.launch {
            delay(1)
            notificationsPermissionInteractor.requestInSettings()
        }
    }

    /**
     * The status returned once the system dialog finishes is dispatched back, so the reducer sees
     * the outcome.
     */
    private fun processRequestNotificationsPermissionViaSystemDialog(sideEffect: PermissionsSideEffect.RequestNotificationsPermissionViaSystemDialog) {
        scope.launch {
            delay(1)

            val status = notificationsPermissionInteractor.requestPermissionViaSystemDialog()
            dispatch(PermissionsAction.SetNotificationsPermissionStatus(status = status))
        }
    }

    /**
     * Opens settings without dispatching anything afterwards.
     */
    private fun processRequestWriteToExternalStoragePermissionInSettings(sideEffect: PermissionsSideEffect.RequestWriteToExternalStoragePermissionInSettings) {
        scope.launch {
            delay(1)
            writeToExternalStorageInteractor.requestPermissionInSettings()
        }
    }

    /**
     * The result is dispatched as SetWriteToExternalStoragePermissionStatus, the same way as in
     * the notifications dialog handler.
     */
    private fun processRequestWriteToExternalStoragePermissionViaSystemDialog(sideEffect: PermissionsSideEffect.RequestWriteToExternalStoragePermissionViaSystemDialog) {
        scope.launch {
            delay(1)

            val status = writeToExternalStorageInteractor.requestPermissionViaSystemDialog()
            dispatch(
                PermissionsAction.SetWriteToExternalStoragePermissionStatus(status = status)
            )
        }
    }

    /**
     * Routes each known side effect to its handler. Because this when is a statement, any other
     * ReduxSideEffect falls through and does nothing.
     */
    private fun dispatchSideEffect(sideEffect: ReduxSideEffect) {
        when (sideEffect) {
            is PermissionsSideEffect.Refresh -> processRefresh(sideEffect)
            is PermissionsSideEffect.InitFromActivity -> processInitFromActivity(sideEffect)
            is PermissionsSideEffect.RequestNotificationsPermissionViaSystemDialog -> processRequestNotificationsPermissionViaSystemDialog(
                sideEffect
            )
            is PermissionsSideEffect.RequestNotificationsPermissionInSettings -> processRequestNotificationsPermissionInSettings(
                sideEffect
            )
            is PermissionsSideEffect.ReportUserAskedForNotificationsPermission -> processReportUserAskedForNotificationsPermission(
                sideEffect
            )
            is PermissionsSideEffect.RequestWriteToExternalStoragePermissionViaSystemDialog -> processRequestWriteToExternalStoragePermissionViaSystemDialog(
                sideEffect
            )
            is PermissionsSideEffect.RequestWriteToExternalStoragePermissionInSettings -> processRequestWriteToExternalStoragePermissionInSettings(
                sideEffect
            )
            is PermissionsSideEffect.ReportUserAskedForWriteToExternalStoragePermission -> processReportUserAskedForWriteToExternalStoragePermission(
                sideEffect
            )
        }
    }

    /**
     * Public entry point. The reducer's new state and any side effects return through the
     * listeners registered in init.
     */
    fun dispatch(action: ReduxAction) {
        redux.dispatch(action)
    }
}
