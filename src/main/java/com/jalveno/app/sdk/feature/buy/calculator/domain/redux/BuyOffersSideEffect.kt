/*
 * Defines the side effect for a chosen buy offer, with its order, provider and amount.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

class BuyOffersSideEffect {
    data class OnBuyOfferChosen(val offerOrder: Int, val providerName: String, val amountTo: String) : ReduxSideEffect
}
