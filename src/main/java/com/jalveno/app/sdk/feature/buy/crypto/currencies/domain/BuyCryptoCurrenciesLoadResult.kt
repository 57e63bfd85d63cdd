package com.jalveno.app.sdk.feature.buy.crypto.currencies.domain

import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyException
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListData

/**
 * What BuyCryptoCurrencyInteractor.getCurrencies gives the store: the lists, or the error to report.
 */
sealed interface BuyCryptoCurrenciesLoadResult {
    class Success(val data: BuyCryptoCurrencyListData) : BuyCryptoCurrenciesLoadResult
    class Error(val error: BuyCryptoCurrencyException) : BuyCryptoCurrenciesLoadResult
}
