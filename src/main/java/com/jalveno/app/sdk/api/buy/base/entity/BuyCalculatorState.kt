/*
 * Models the buy calculator's redux state as loading, success or error, each carrying the source
 * data and an optional forced provider. Loading and Error keep the previous sorted offers, which
 * may be null, while Success holds the current sorted list. selectBestOffer picks the
 * highest-paying Offer.Data from a list, optionally narrowed to one payment method.
 */
package com.jalveno.app.sdk.api.buy.base.entity

import com.jalveno.app.base.domain.redux.ReduxState
import java.math.BigDecimal

sealed class BuyCalculatorState : ReduxState {
    abstract val sourceData: BuySourceData
    abstract val forcedProvider: Provider?
    data class Loading constructor(
        override val sourceData: BuySourceData,
        val lastOffersSorted: List<Offer>?,
        override val forcedProvider: Provider?,
    ) : BuyCalculatorState()

    data class Success constructor(
        override val sourceData: BuySourceData,
        val offersSorted: List<Offer>,
        override val forcedProvider: Provider?,
    ) : BuyCalculatorState()

    data class Error constructor(
        override val sourceData: BuySourceData,
        val lastOffersSorted: List<Offer>?,
        override val forcedProvider: Provider?,
        val error: BuyCalculatorError,
    ) : BuyCalculatorState()

}

/**
 * Returns null when no Offer.Data passes the filter, including for an empty list.
 */
fun List<Offer>.selectBestOffer(paymentMethodFilter: PaymentMethod?): Offer? {
    // If any offer has payment method infos, every offer is ranked by its first info's amount.
    val hasPaymentMethods = any { it.paymentMethodsInfoList.isNotEmpty() }
    return if (hasPaymentMethods) {
        // Rank by the amount of each offer's first payment method.
        filter {
            it is Offer.Data && !it.isUnavailable() &&
                (paymentMethodFilter == null || it.hasPaymentMethod(paymentMethodFilter))
        }.map {
            val bestPaymentMethod = it.paymentMethodsInfoList.firstOrNull()
            // A Data offer with no infos scores zero here, so an offer whose first info is 5 beats
            // one with none.
            it to (bestPaymentMethod?.amount ?: BigDecimal.ZERO)
        }.maxByOrNull { it.second }?.first
    } else {
        filter {
            it is Offer.Data && !it.isUnavailable() &&
                (paymentMethodFilter == null || it.paymentMethods.contains(paymentMethodFilter))
        }.maxByOrNull { it.amount }
    }
}

/**
 * Limit errors are offers the entered amount cannot take.
 */
private fun Offer.isUnavailable(): Boolean = this is Offer.Error
