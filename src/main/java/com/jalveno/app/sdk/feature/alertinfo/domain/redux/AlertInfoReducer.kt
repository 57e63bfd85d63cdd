/*
 * Pure state machine for alert info. It maps the current state and an action to the next state and
 * collects Load side effects for the store to run. Load starts loading from any state that has no
 * data. ReloadIfError starts loading only from NoneAndError. Loaded data overrides every state,
 * and an error never replaces data that is already shown.
 */
package com.jalveno.app.sdk.feature.alertinfo.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.alerts.alertinfo.entity.AlertInfoState
import com.valsarex.system.utils.log

internal class AlertInfoReducer : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> AlertInfoState {

    override fun invoke(
        action: ReduxAction,
        reduxState: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ): AlertInfoState {
        // The cast assumes the store only ever holds AlertInfoState. Any other type throws
        // ClassCastException.
        val state = reduxState as AlertInfoState
        // Effects are gathered first and delivered only after the new state and the logs are
        // computed.
        val sideEffects = mutableListOf<AlertInfoSideEffect>()
        val newState = when(action) {
            is AlertInfoAction.Load -> when(state) {
                is AlertInfoState.None,
                is AlertInfoState.NoneAndError,
                is AlertInfoState.NoneAndLoading -> {
                    // A second Load while NoneAndLoading emits Load again, and the store then
                    // cancels the running job and starts over.
                    sideEffects.add(AlertInfoSideEffect.Load)
                    AlertInfoState.NoneAndLoading
                }
                is AlertInfoState.Data -> state
            }

            is AlertInfoAction.ReloadIfError -> when(state) {
                is AlertInfoState.None,
                is AlertInfoState.NoneAndLoading,
                is AlertInfoState.Data -> state
                is AlertInfoState.NoneAndError -> {
                    // Only an error state retries. For example, NoneAndError with ReloadIfError
                    // gives NoneAndLoading and one Load effect.
                    sideEffects.add(AlertInfoSideEffect.Load)
                    AlertInfoState.NoneAndLoading
                }
            }

            is AlertInfoAction.DataLoadSuccess -> AlertInfoState.Data(action.alert)

            is AlertInfoAction.DataLoadError -> when(state) {
                is AlertInfoState.Data -> state
                is AlertInfoState.None,
                is AlertInfoState.NoneAndError,
                is AlertInfoState.NoneAndLoading -> AlertInfoState.NoneAndError(action.error)
            }

            else -> state
        }

        // Builds a list of effect class names, for example "[Load]", or "[]" when there are no
        // effects.
        val sideEffectLog = "[${sideEffects.joinToString(",") { it::class.java.simpleName }}]"
        val actionName = action::class.java.simpleName
        log(this,"Alert info reducer: ${state::class.java.simpleName} + $actionName -> ${newState::class.java.simpleName} + $sideEffectLog")

        log(this,"Alert info reducer: old state = $state")
        log(this,"Alert info reducer: new state = $newState")

        // Effects are passed to the listener synchronously, within this reducer call.
        for (effect in sideEffects) {
            sideEffectListener(effect)
        }

        return newState
    }
}
