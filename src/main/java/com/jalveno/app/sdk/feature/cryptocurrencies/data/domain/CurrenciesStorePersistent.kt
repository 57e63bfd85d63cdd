package com.jalveno.app.sdk.feature.cryptocurrencies.data.domain

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency

interface CurrenciesStorePersistent {

    /**
     * Values are Unit, so the map acts as an insertion-ordered set of currencies; it may be null.
     */
    var storedCurrencies: LinkedHashMap<Currency, Unit>?

}
