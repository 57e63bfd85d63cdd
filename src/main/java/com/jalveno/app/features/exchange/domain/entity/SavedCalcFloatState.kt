/*
 * Holds the chosen source currency, its amount kept as typed text, and the target currency.
 */
package com.jalveno.app.features.exchange.domain.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency

internal data class SavedCalcFloatState(
    val fromCoin: Currency,
    val fromAmount: String,
    val toCoin: Currency
)
