/*
 * Immutable input for one buy request, passed whole to the repository; amounts are kept as strings
 * and nullable fields may be null.
 */
package com.jalveno.app.sdk.feature.buy.operation.domain.entity

import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod

data class BuyOperationInfo(
    val fromCurrencyTicker: String,
    val toCurrencyTicker: String,
    val amountFrom: String,
    val amountTo: String,
    val address: String,
    val extraId: String?,
    val providerCode: String,
    val offerId: String,
    val paymentMethod: PaymentMethod?,
    val cpfNumber: String?,
    val promocode: String?,
)
