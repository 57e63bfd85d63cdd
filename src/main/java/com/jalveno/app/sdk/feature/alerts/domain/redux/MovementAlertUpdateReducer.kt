/*
 * Reduces editing of an existing movement alert. SetInitialData loads the alert's id and settings
 * into the draft, edit actions copy new values into it, and UpdateAlert marks loading and queues
 * the request. Side effects gather in a list and reach the listener only after the transition is
 * logged. Success resets to a default MovementUpdateState, while an error only clears the loading
 * flag.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.alerts.entity.MovementUpdateState
import kotlin.math.absoluteValue

internal class MovementAlertUpdateReducer(private val logTag: String): (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {
    /**
     * Assumes the store hands this reducer only MovementUpdateState; any other state throws
     * ClassCastException.
     */
    override fun invoke(action: ReduxAction, state: ReduxState, sideEffectListener: (ReduxSideEffect) -> Unit): ReduxState =
        (state as MovementUpdateState).reduce(action, sideEffectListener)

    private fun MovementUpdateState.reduce(action: ReduxAction, sideEffectListener: (ReduxSideEffect) -> Unit): MovementUpdateState {
        val sideEffects = mutableListOf<ReduxSideEffect>()
        // SetInitialData and SetPercentChange store absolute percent values, so an incoming drop
        // of -3 becomes 3. The toggle checks compare with == true and == false, so a null flag
        // would fall to the else branch.
        val newState = when (action) {
            is MovementAlertUpdateAction.SetInitialData ->
                copy(alert = alert.copy(
                    id = action.id,
                    ticker = action.ticker,
                    percentChangeDrop = action.percentChangeDrop?.absoluteValue,
                    percentChangeRaise = action.percentChangeRaise?.absoluteValue,
                    shouldNotifyForAnyChange = action.shouldNotifyForAnyChange,
                    frequency = action.frequency,
                ))

            is MovementAlertUpdateAction.SetTicker ->
                copy(alert = alert.copy(ticker = action.ticker))

            is MovementAlertUpdateAction.SetPercentChange ->
                copy(alert = alert.copy(
                    percentChangeDrop = action.percentChangeDrop?.absoluteValue,
                    percentChangeRaise = action.percentChangeRaise?.absoluteValue,
                ))

            is MovementAlertUpdateAction.SetShouldNotifyForAnyPriceChange ->
                if (alert.shouldNotifyForAnyChange == false && action.shouldNotify) {
                    // Turning "On" state for the "Any price change" UI toggle
                    // 1. Swap percentChangeDrop and percentChangeRaise, each falling back to the other one when null
                    // 2. set shouldNotifyForAnyChange = true
                    copy(alert = alert.copy(
                        percentChangeDrop = alert.percentChangeRaise ?: alert.percentChangeDrop,
                        percentChangeRaise = alert.percentChangeDrop ?: alert.percentChangeRaise,
                        shouldNotifyForAnyChange = action.shouldNotify,
                    ))
                } else if (alert.shouldNotifyForAnyChange == true && !action.shouldNotify) {
                    // Turning "Off" state for the "Any price change" UI toggle (leaving percentChangeRaise value intact)
                    copy(alert = alert.copy(
                        shouldNotifyForAnyChange = action.shouldNotify,
                        percentChangeDrop = null,
                    ))
                } else {
                    // Flag unchanged: only the flag is written, and the percent values are left
                    // alone.
                    copy(alert = alert.copy(shouldNotifyForAnyChange = action.shouldNotify))
                }

            is MovementAlertUpdateAction.SetFrequency ->
                copy(alert = alert.copy(frequency = action.frequency))

            is MovementAlertUpdateAction.UpdateAlert -> {
                // UpdatingEvent is queued ahead of UpdateAlert, and the request carries the draft
                // as it stands, including the id from SetInitialData.
                sideEffects += MovementAlertUpdateSideEffect.UpdatingEvent
                sideEffects += MovementAlertUpdateSideEffect.UpdateAlert(alert)
                copy(isLoading = true)
            }

            is MovementAlertUpdateAction.UpdateSuccess -> {
                sideEffects += MovementAlertUpdateSideEffect.UpdateSuccessEvent
                // Success returns the default state at once, discarding the draft and the loading
                // flag, rather than waiting for a clear action.
                MovementUpdateState()
            }

            is MovementAlertUpdateAction.UpdateError -> {
                sideEffects += MovementAlertUpdateSideEffect.UpdateErrorEvent(action.error)
                // On error only isLoading drops, keeping the edited values for a retry.
                copy(isLoading = false)
            }

            else -> this
        }

        // Info logging names only the classes involved, while the debug lines print the full old
        // and new states.
        Log.i(
            logTag,
            "Movement alert update reducer: ${this::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + [${sideEffects.joinToString(",") { it::class.java.simpleName }}]"
        )
        Log.d(logTag, "Movement alert update reducer: old state = $this")
        Log.d(logTag, "Movement alert update reducer: new state = $newState")

        // Effects are delivered in queue order after both debug lines.
        sideEffects.forEach(sideEffectListener)

        return newState
    }
}
