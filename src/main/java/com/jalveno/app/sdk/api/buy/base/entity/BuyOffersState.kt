/*
 * Holds the offer-selection part of the redux buy state: the offer currently chosen, if any, and
 * an optional payment-method filter.
 */
package com.jalveno.app.sdk.api.buy.base.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class BuyOffersState(
    val chosenOffer: ChosenOffer?,
    val paymentMethodFilter: PaymentMethod?
): ReduxState {

    data class ChosenOffer(
        val offerId: Int,
        val offerState: ChosenOfferState,
        val providerName: String,
        val paymentMethod: PaymentMethod
    )
}
