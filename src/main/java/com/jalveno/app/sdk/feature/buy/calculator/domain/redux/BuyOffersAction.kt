/*
 * Actions for the offers list. They toggle or clear the payment method filter, record which offer
 * was chosen and how, and reset an automatic choice after filtering.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod

internal sealed class BuyOffersAction : ReduxAction {
    class TogglePaymentMethod(
        val paymentMethod: PaymentMethod,
    ) : BuyOffersAction()

    object ResetPaymentMethod : BuyOffersAction()

    class ChooseOffer(
        val id: Int,
        val amountTo: String,
        val chosenOfferState: ChosenOfferState,
        val providerName: String,
        val chosenPaymentMethod: PaymentMethod,
    ) : BuyOffersAction()

    object ResetIsChosenAutomaticallyAfterFiltering : BuyOffersAction()
}
