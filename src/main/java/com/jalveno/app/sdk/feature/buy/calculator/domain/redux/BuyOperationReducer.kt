/*
 * Turns buy operation actions into the next BuyOperationState and reports Start or Cancel side
 * effects to the given listener. Start moves the state to Loading. Success and Error overwrite any
 * state. Cancel and ApplyOffer return the state to None. invoke only forwards to reduce, so the
 * reducer can be called as a function.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.buy.base.entity.BuyOperationState
import com.valsarex.system.utils.log
import com.jalveno.app.base.domain.redux.ReduxReducer

internal class BuyOperationReducer : ReduxReducer<ReduxState> {

    fun reduce(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (sideEffect: ReduxSideEffect) -> Unit
    ): BuyOperationState {
        // The incoming state must already be a BuyOperationState; any other ReduxState makes this
        // cast throw ClassCastException.
        var newState = state as BuyOperationState
        when (action) {
            is BuyOperationAction.Start -> {
                // A repeated Start while Loading changes nothing and emits no second Start side
                // effect, so at most one operation is started at a time.
                if (newState !is BuyOperationState.Loading) {
                    // the previous state can be: none/success/error
                    newState = BuyOperationState.Loading
                    // start the operation
                    sideEffectListener(BuyOperationSideEffect.Start)
                }
            }
            is BuyOperationAction.Cancel -> {
                // Cancel always lands in None, but signals a Cancel side effect only when an
                // operation is in flight.
                if (newState is BuyOperationState.Loading) {
                    newState = BuyOperationState.None
                    // cancel the operation
                    sideEffectListener(BuyOperationSideEffect.Cancel)
                } else {
                    // the previous state can be: none/success/error
                    newState = BuyOperationState.None
                }
            }
            is BuyOperationAction.Success -> {
                // the previous state can be: none/loading/success/error
                newState = BuyOperationState.Success(action.url)
            }
            is BuyOperationAction.Error -> {
                // the previous state can be: none/loading/success/error
                newState = BuyOperationState.Error(action.error)
            }
            is BuyCalculatorAction.ApplyOffer -> {
                // Applying an offer resets the operation just as Cancel does, including the Cancel
                // side effect when the state is Loading.
                if (newState is BuyOperationState.Loading) {
                    // cancel the previous operation
                    newState = BuyOperationState.None
                    sideEffectListener(BuyOperationSideEffect.Cancel)
                } else {
                    // the previous state can be: none/success/error
                    newState = BuyOperationState.None
                }
            }
        }
        // Any action not matched above leaves the state unchanged, but it is still logged and
        // returned.
        log("BuyOperation redux: action = $action")
        log("BuyOperation redux: $newState")
        return newState
    }

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (sideEffect: ReduxSideEffect) -> Unit
    ): BuyOperationState {
        return reduce(action, state, sideEffectListener)
    }

}
