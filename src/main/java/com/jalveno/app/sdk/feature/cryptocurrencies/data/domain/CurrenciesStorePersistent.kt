package com.jalveno.app.sdk.feature.cryptocurrencies.data.domain

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency

interface CurrenciesStorePersistent {

    /**
     * Stored currencies keyed by ticker, in insertion order.
     */
    var storedCurrencies: LinkedHashMap<String, Currency>

}
