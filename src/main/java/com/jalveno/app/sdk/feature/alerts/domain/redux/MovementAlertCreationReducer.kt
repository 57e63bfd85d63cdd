/*
 * Reduces movement-alert creation: each action copies a new MovementCreationState, editing either
 * the alert draft or the loading flag. Side effects are queued and passed to the listener only
 * after the transition is logged. CreateAlert starts the request, the success and error actions
 * report its outcome, and ClearData resets to defaults.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.alerts.entity.MovementCreationState
import kotlin.math.absoluteValue

internal class MovementAlertCreationReducer(private val logTag: String): (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {
    /**
     * Assumes the store hands this reducer only MovementCreationState; any other state throws
     * ClassCastException.
     */
    override fun invoke(action: ReduxAction, state: ReduxState, sideEffectListener: (ReduxSideEffect) -> Unit): ReduxState =
        (state as MovementCreationState).reduce(action, sideEffectListener)

    private fun MovementCreationState.reduce(action: ReduxAction, sideEffectListener: (ReduxSideEffect) -> Unit): MovementCreationState {
        val sideEffects = mutableListOf<ReduxSideEffect>()
        // Percent values are stored as absolute values, so a drop of -5 and a raise of 3 are kept
        // as 5 and 3. Turning the toggle on with drop 2 and raise 4 gives drop 4 and raise 2, and
        // with drop null and raise 4 gives 4 for both.
        val newState = when (action) {
            is MovementAlertCreationAction.SetTicker ->
                copy(alert = alert.copy(ticker = action.ticker))

            is MovementAlertCreationAction.SetPercentChange ->
                copy(alert = alert.copy(
                    percentChangeDrop = action.percentChangeDrop?.absoluteValue,
                    percentChangeRaise = action.percentChangeRaise?.absoluteValue,
                ))

            is MovementAlertCreationAction.SetShouldNotifyForAnyPriceChange ->
                if (!alert.shouldNotifyForAnyChange && action.shouldNotify) {
                    // Turning "On" state for the "Any price change" UI toggle
                    // 1. Swap percentChangeDrop and percentChangeRaise, each falling back to the other one when null
                    // 2. set shouldNotifyForAnyChange = true
                    copy(alert = alert.copy(
                        percentChangeDrop = alert.percentChangeRaise ?: alert.percentChangeDrop,
                        percentChangeRaise = alert.percentChangeDrop ?: alert.percentChangeRaise,
                        shouldNotifyForAnyChange = action.shouldNotify,
                    ))
                } else if (alert.shouldNotifyForAnyChange && !action.shouldNotify) {
                    // Turning "Off" state for the "Any price change" UI toggle (leaving percentChangeRaise value intact)
                    copy(alert = alert.copy(
                        shouldNotifyForAnyChange = action.shouldNotify,
                        percentChangeDrop = null,
                    ))
                } else {
                    // Reached when the flag does not change, on to on or off to off, so the
                    // percent values stay as they are.
                    copy(alert = alert.copy(
                        shouldNotifyForAnyChange = action.shouldNotify,
                    ))
                }

            is MovementAlertCreationAction.SetFrequency ->
                copy(alert = alert.copy(frequency = action.frequency))

            is MovementAlertCreationAction.CreateAlert -> {
                // CreatingEvent is queued before CreateAlert, so listeners get the progress signal
                // ahead of the request, which carries the draft as it stands.
                sideEffects += MovementAlertCreationSideEffect.CreatingEvent
                sideEffects += MovementAlertCreationSideEffect.CreateAlert(alert)
                copy(isLoading = true)
            }

            is MovementAlertCreationAction.CreationSuccess -> {
                sideEffects += MovementAlertCreationSideEffect.CreationSuccessEvent(action.alert)
                // Success leaves isLoading true and the draft in place until ClearData resets the
                // state.
                this
            }

            is MovementAlertCreationAction.CreationError -> {
                sideEffects += MovementAlertCreationSideEffect.CreationErrorEvent(action.error)
                // On error only the loading flag drops, so the draft survives for another attempt.
                copy(isLoading = false)
            }

            is MovementAlertCreationAction.ClearData ->
                MovementCreationState()

            else -> this
        }

        Log.i(
            logTag,
            "Movement alert creation reducer: ${this::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + [${sideEffects.joinToString(",") { it::class.java.simpleName }}]"
        )
        Log.d(logTag, "Movement alert creation reducer: old state = $this")
        Log.d(logTag, "Movement alert creation reducer: new state = $newState")

        // Effects go out in queue order once the new state is fixed and logged.
        sideEffects.forEach(sideEffectListener)

        return newState
    }
}
