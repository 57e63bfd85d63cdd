/*
 * Result of fetching crypto currencies. Success holds all currencies and the enabled ones as two
 * separate lists, and Error holds the cause.
 */
package com.jalveno.app.sdk.api.currencies.crypto.data.entity

import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesError

sealed interface GetCurrenciesResult {
    data class Success(
        val allCurrencies: List<Currency>,
        val enabledCurrencies: List<Currency>,
    ) : GetCurrenciesResult

    data class Error(val error: CryptoCurrenciesError) : GetCurrenciesResult
}
