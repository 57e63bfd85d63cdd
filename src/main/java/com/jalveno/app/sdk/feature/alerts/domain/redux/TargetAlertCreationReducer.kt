/*
 * Reduces target-price alert creation: SetTicker and SetPrice edit the draft, CreateAlert marks
 * loading and queues the request, and success or error actions report the outcome, while ClearData
 * resets to defaults. Side effects are collected and delivered to the listener only after the
 * transition is logged.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.alerts.entity.TargetCreationState

internal class TargetAlertCreationReducer(private val logTag: String): (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {
    /**
     * Assumes only TargetCreationState reaches this reducer; any other state throws
     * ClassCastException.
     */
    override fun invoke(action: ReduxAction, state: ReduxState, sideEffectListener: (ReduxSideEffect) -> Unit): ReduxState =
        (state as TargetCreationState).reduce(action, sideEffectListener)

    private fun TargetCreationState.reduce(action: ReduxAction, sideEffectListener: (ReduxSideEffect) -> Unit): TargetCreationState {
        val sideEffects = mutableListOf<ReduxSideEffect>()
        val newState = when (action) {
            is TargetAlertCreationAction.SetTicker ->
                copy(alert = alert.copy(ticker = action.ticker))

            is TargetAlertCreationAction.SetPrice ->
                copy(alert = alert.copy(price = action.price))

            is TargetAlertCreationAction.CreateAlert -> {
                // CreatingEvent goes out before CreateAlert, which carries the current draft.
                sideEffects += TargetAlertCreationSideEffect.CreatingEvent
                sideEffects += TargetAlertCreationSideEffect.CreateAlert(alert)
                copy(isLoading = true)
            }

            is TargetAlertCreationAction.CreationSuccess -> {
                sideEffects += TargetAlertCreationSideEffect.CreationSuccessEvent(action.alert)
                // Success keeps isLoading true and the draft until ClearData.
                this
            }

            is TargetAlertCreationAction.CreationError -> {
                sideEffects += TargetAlertCreationSideEffect.CreationErrorEvent(action.error)
                // Error clears only the loading flag, so the draft can be resubmitted.
                copy(isLoading = false)
            }

            is TargetAlertCreationAction.ClearData ->
                TargetCreationState()

            else -> this
        }

        Log.i(
            logTag,
            "Target alert creation reducer: ${this::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + [${sideEffects.joinToString(",") { it::class.java.simpleName }}]"
        )
        Log.d(logTag, "Target alert creation reducer: old state = $this")
        Log.d(logTag, "Target alert creation reducer: new state = $newState")

        // Effects are sent in queue order after logging, with the new state already fixed.
        sideEffects.forEach(sideEffectListener)

        return newState
    }
}
