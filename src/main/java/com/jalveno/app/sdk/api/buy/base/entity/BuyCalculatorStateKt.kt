package com.jalveno.app.sdk.api.buy.base.entity

import java.math.BigDecimal

/**
 * Returns null when the list is empty or no offer passes the filter.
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
            // Only the first info counts, and offers without infos rank as zero. First amounts 10
            // and 12 pick the 12 offer.
            val bestPaymentMethod = it.paymentMethodsInfoList.firstOrNull()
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
