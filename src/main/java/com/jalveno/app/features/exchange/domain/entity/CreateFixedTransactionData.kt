/*
 * Holds the inputs for creating a fixed transaction; unlike the float request it carries a rate
 * id, a FixedAmount and a refund address.
 */
package com.jalveno.app.features.exchange.domain.entity

import com.jalveno.app.sdk.api.exchange.entity.Address

internal data class CreateFixedTransactionData(
    val fromCoinTicker: String,
    val toCoinTicker: String,
    val rateId: String,
    val amount: FixedAmount,
    val destAddress: Address,
    val refundAddress: Address,
    val promocode: String?
)
