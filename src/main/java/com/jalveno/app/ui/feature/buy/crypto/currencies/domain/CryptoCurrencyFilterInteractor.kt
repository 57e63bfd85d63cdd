/*
 * Narrows a currency list to the entries that match a search text and orders the results by match
 * quality. filter lowercases the text once and runs the same ranking over the top list and the
 * full list separately. filterByPattern tries six checks on each currency in a fixed order and
 * places it in the bucket of the first check that passes. For example, with the search "usd",
 * ticker USD lands in the first bucket and ticker USDT lands in the third.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.domain

import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrency
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListData
import javax.inject.Inject

class CryptoCurrencyFilterInteractor @Inject constructor() {

    fun filter(
        searchText: String,
        data: BuyCryptoCurrencyListData,
    ): BuyCryptoCurrencyListData {
        // Each check also lowercases its own field, so matching ignores case on both sides.
        val pattern = searchText.lowercase()
        // The two lists are ranked independently, so a currency that appears in both keeps a place
        // in both.
        return BuyCryptoCurrencyListData(
            topCurrencies = filterByPattern(pattern, data.topCurrencies),
            allCurrencies = filterByPattern(pattern, data.allCurrencies),
        )
    }

    // Each currency goes into the group of the first matching filter; groups are joined in filter order.
    private fun filterByPattern(searchPattern: String, currencies: List<BuyCryptoCurrency>): List<BuyCryptoCurrency> {
        // Checks run in this order: ticker equals, full name equals, ticker contains, full name
        // contains, network equals, full name ends with. A currency that passes none is dropped,
        // and an empty search keeps all currencies because every ticker contains the empty string.
        return listOf(
            { currency: BuyCryptoCurrency -> nameEquals(searchPattern, currency) },
            { currency: BuyCryptoCurrency -> tickerEquals(searchPattern, currency) },
            { currency: BuyCryptoCurrency -> nameContains(searchPattern, currency) },
            { currency: BuyCryptoCurrency -> tickerContains(searchPattern, currency) },
            { currency: BuyCryptoCurrency -> alternateNameEquals(searchPattern, currency) },
            { currency: BuyCryptoCurrency -> tickerEndsWith(searchPattern, currency) },
        ).let { filters ->
            List(filters.size) { mutableListOf<BuyCryptoCurrency>() }
                .also { lists ->
                    currencies.forEach { currency ->
                        for ((index, filter) in filters.withIndex()) {
                            if (filter(currency)) {
                                lists[index] += currency
                                // Stops at the first passing check, so each currency is added only
                                // once.
                                break
                            }
                        }
                    }
                }
                .flatten()
        }
    }

    private fun tickerEndsWith(searchPattern: String, currency: BuyCryptoCurrency): Boolean =
        currency.fullName.lowercase().endsWith(searchPattern)

    private fun tickerContains(searchPattern: String, currency: BuyCryptoCurrency): Boolean =
        currency.fullName.lowercase().contains(searchPattern)

    private fun nameContains(searchPattern: String, currency: BuyCryptoCurrency): Boolean =
        currency.ticker.lowercase().contains(searchPattern)

    private fun alternateNameEquals(searchPattern: String, currency: BuyCryptoCurrency): Boolean =
        currency.network?.lowercase() == searchPattern

    private fun tickerEquals(searchPattern: String, currency: BuyCryptoCurrency): Boolean =
        currency.fullName.lowercase() == searchPattern

    private fun nameEquals(searchPattern: String, currency: BuyCryptoCurrency): Boolean =
        currency.ticker.lowercase() == searchPattern
}
