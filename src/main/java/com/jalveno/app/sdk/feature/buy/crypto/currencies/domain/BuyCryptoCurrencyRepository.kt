/*
 * Contract for loading the buy currency list; skipCache goes to the data source.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies.domain

import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListData

interface BuyCryptoCurrencyRepository {

    suspend fun getCurrencies(skipCache: Boolean): BuyCryptoCurrencyListData
}
