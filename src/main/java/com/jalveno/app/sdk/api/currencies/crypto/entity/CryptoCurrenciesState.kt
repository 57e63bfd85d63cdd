package com.jalveno.app.sdk.api.currencies.crypto.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency

/**
 * Refreshing and refresh-error states still return the held list.
 */
internal fun CryptoCurrenciesState.allCurrencies(): List<Currency>? {
    return when (this) {
        // No else branch, so any new state must be listed here.
        CryptoCurrenciesState.EmptyData,
        CryptoCurrenciesState.None,
        is CryptoCurrenciesState.NoneAndError,
        is CryptoCurrenciesState.NoneAndLoading,
            -> null

        is CryptoCurrenciesState.Data -> dataState.allCurrencies
        is CryptoCurrenciesState.DataAndRefreshing -> dataState.allCurrencies
        is CryptoCurrenciesState.DataAndRefreshError -> dataState.allCurrencies
    }
}
