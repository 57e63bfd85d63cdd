/*
 * Starting inputs for a calculator feature; all are nullable, and getOrCreate defaults them all to
 * null.
 */
package com.jalveno.app.sdk.api.exchange.factory

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency

data class ExchangeCalculatorParams(
    val fromCoin: Currency?,
    val fromAmount: String?,
    val toCoin: Currency?
)
