/*
 * Holds the inputs for creating a float transaction: a plain BigDecimal amount, with no rate id or
 * refund address.
 */
package com.jalveno.app.features.exchange.domain.entity

import com.jalveno.app.sdk.api.exchange.entity.Address
import java.math.BigDecimal

internal data class CreateFloatTransactionData(
    val fromCoinTicker: String,
    val toCoinTicker: String,
    val amount: BigDecimal,
    val destAddress: Address,
    val promocode: String?
)
