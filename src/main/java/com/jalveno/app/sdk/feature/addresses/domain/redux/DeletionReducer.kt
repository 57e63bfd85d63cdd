/*
 * Tracks whether an address deletion is in flight. DeleteAddress passes the id and currency ticker
 * to the side-effect listener and sets isLoading; DeletionFinished clears it. Other actions pass
 * through unchanged, and each call is logged.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.addresses.entity.DeletionState
import com.valsarex.system.utils.log

internal class DeletionReducer : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {
    /**
     * Throws ClassCastException if the state is not a DeletionState.
     */
    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ) = reduce(action, state as DeletionState, sideEffectListener)

    private fun reduce(
        action: ReduxAction,
        state: DeletionState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ): ReduxState {
        val newState = when (action) {
            is DeletionAction.DeleteAddress -> {
                // Emitted on every DeleteAddress, even while one is loading, so a repeated action
                // reaches the handler again.
                sideEffectListener(DeletionSideEffect.DeleteAddress(action.id, action.currencyTicker))
                state.copy(
                    isLoading = true
                )
            }

            is DeletionAction.DeletionFinished -> state.copy(
                isLoading = false
            )

            else -> state
        }

        log("address deletion redux: action = $action")
        log("address deletion redux: $newState")

        return newState
    }
}
