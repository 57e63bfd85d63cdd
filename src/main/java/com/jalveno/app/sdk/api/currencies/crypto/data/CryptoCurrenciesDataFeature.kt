package com.jalveno.app.sdk.api.currencies.crypto.data

interface CryptoCurrenciesDataFeature {
    /**
     * skipCache defaults to false, so callers must opt in to bypass any cache.
     */
    suspend fun getCurrencies(skipCache: Boolean = false): Any
    /**
     * The result is nullable; callers must handle null for any ticker.
     */
    suspend fun getCurrency(ticker: String, skipCache: Boolean = false): Any?
}
