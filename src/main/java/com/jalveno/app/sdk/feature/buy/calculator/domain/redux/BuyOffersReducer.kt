/*
 * Reduces the offers state: the payment method filter and the chosen offer. Every branch falls
 * through to the logging at the end, and the side-effect listener is never called. Actions with no
 * branch, and data load errors, return the state unchanged. Applying an offer clears the chosen
 * offer. Reset actions either remove the filter or downgrade an automatic choice to None.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError
import com.jalveno.app.sdk.api.buy.base.entity.BuyOffersState
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.valsarex.system.utils.log
import com.jalveno.app.base.domain.redux.ReduxReducer

internal class BuyOffersReducer : ReduxReducer<ReduxState> {
    fun reduce(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ): BuyOffersState {
        // The state must be a BuyOffersState, or the cast throws.
        var localState = state as BuyOffersState

        when (action) {
            is BuyCalculatorAction.DataLoadError -> when (action.error) {
                is BuyCalculatorError.LimitMax,
                is BuyCalculatorError.LimitMin,
                is BuyCalculatorError.UnsupportedCountryOrRegion,
                is BuyCalculatorError.UnsupportedPair,
                is BuyCalculatorError.InputValidation,
                is BuyCalculatorError.Other,
                -> Unit
            }
            is BuyOffersAction.TogglePaymentMethod -> {
                localState = localState.copy(
                    paymentMethodFilter = if (localState.paymentMethodFilter == action.paymentMethod) {
                        null
                    } else {
                        action.paymentMethod
                    },
                )
            }
            is BuyOffersAction.ResetPaymentMethod -> {
                localState = localState.copy(
                    paymentMethodFilter = null,
                )
            }
            is BuyOffersAction.ChooseOffer -> {
                // Replaces any previous choice with the id, state, provider name and payment
                // method from the action.
                localState = localState.copy(
                    chosenOffer = BuyOffersState.ChosenOffer(
                        action.id,
                        action.chosenOfferState,
                        action.providerName,
                        action.chosenPaymentMethod,
                    )
                )
            }
            is BuyOffersAction.ResetIsChosenAutomaticallyAfterFiltering -> {
                localState = localState.copy(
                    chosenOffer = localState.chosenOffer?.copy(
                        offerState = if (localState.chosenOffer?.offerState ==
                            ChosenOfferState.UserChoice
                        ) {
                            ChosenOfferState.UserChoice
                        } else {
                            ChosenOfferState.None
                        },
                    ),
                )
            }
            is BuyCalculatorAction.ApplyOffer -> {
                // Only the chosen offer is cleared. The payment method filter is kept.
                localState = localState.copy(chosenOffer = null)
            }
        }

        log("BuyOffers redux: action = $action")
        log("BuyOffers redux: $localState")

        return localState
    }

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ): BuyOffersState = reduce(action, state, sideEffectListener)
}
