/*
 * Holds the alert info Redux store and exposes its state as a StateFlow. Actions pass through
 * Redux to AlertInfoReducer. Each new state is copied into stateFlow. Load side effects launch a
 * coroutine that calls DataLoadInteractor and dispatches the result back as a success or error
 * action.
 */
package com.jalveno.app.sdk.feature.alertinfo.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.alerts.alertinfo.entity.AlertInfoState
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.feature.alertinfo.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.alertinfo.domain.DataLoadResult
import com.jalveno.app.sdk.feature.alertinfo.domain.InitialStateInteractor
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class AlertInfoReduxStore @Inject constructor(
    initialStateInteractor: InitialStateInteractor,
    private val dataLoadInteractor: DataLoadInteractor,
    private val coroutineScope: ReduxCoroutineScope,
) {

    /**
     * The same initial value seeds both the flow and Redux, so they agree before the first
     * dispatch.
     */
    private val initialState: AlertInfoState = initialStateInteractor.initialState()
    private val stateFlow = MutableStateFlow(initialState)
    val state: StateFlow<AlertInfoState> = stateFlow

    private val reducer = AlertInfoReducer()
    private val redux = Redux(reducer, initialState)

    /**
     * Only Load is handled. Any other side effect is ignored.
     */
    private val sideEffectListener: (ReduxSideEffect) -> Unit = { sideEffect ->
        if (sideEffect is AlertInfoSideEffect.Load) {
            processSideEffect(sideEffect)
        }
    }

    private var sideEffectJob: Job? = null
    private fun processSideEffect(sideEffect: AlertInfoSideEffect.Load) {
        // Only the latest load is kept running.
        sideEffectJob?.cancel()
        // The job is launched in the injected scope, and its dispatch goes back into the same
        // store.
        sideEffectJob = coroutineScope.launch {
            val res = dataLoadInteractor.load()
            when (res) {
                is DataLoadResult.Success -> dispatch(AlertInfoAction.DataLoadSuccess(res.alert))
                is DataLoadResult.Error -> dispatch(AlertInfoAction.DataLoadError(res.error))
            }
        }
    }

    init {
        // States that are not AlertInfoState are dropped and not pushed to the flow.
        redux.setStateListener { newState ->
            (newState as? AlertInfoState)?.let { stateFlow.value = it }
        }
        redux.setSideEffectListener(sideEffectListener)
    }

    /**
     * The single entry point for actions, used both by callers and by finished load jobs.
     */
    fun dispatch(action: ReduxAction) {
        redux.dispatch(action)
    }

}
