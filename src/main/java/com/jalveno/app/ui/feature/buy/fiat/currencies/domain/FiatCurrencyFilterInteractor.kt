/*
 * Narrows both lists of a FiatCurrenciesData to currencies that match a search text, returning a
 * new FiatCurrenciesData with the filtered top list first and the filtered full list second.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.domain

import com.jalveno.app.sdk.api.currencies.fiat.data.entity.FiatCurrency
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesData

import javax.inject.Inject

class FiatCurrencyFilterInteractor @Inject constructor() {

    fun filterCurrencies(searchText: String, data: FiatCurrenciesData): FiatCurrenciesData {
        // Matching is a case-insensitive substring test on name, fullName or ticker; for example
        // "eu" keeps a currency whose ticker is EUR.
        val searchQuery = searchText.lowercase()

        val topFiltered = data.topCurrencies.filter { it: FiatCurrency ->
            it.name.lowercase().contains(searchQuery)
                    || it.fullName.lowercase().contains(searchQuery)
                    || it.ticker.lowercase().contains(searchQuery)
        }

        // Filtered separately from the top list, so a matching currency present in both lists
        // stays in both.
        val allFiltered = data.allCurrencies.filter { it: FiatCurrency ->
            it.name.lowercase().contains(searchQuery)
                    || it.fullName.lowercase().contains(searchQuery)
                    || it.ticker.lowercase().contains(searchQuery)
        }

        return FiatCurrenciesData(
            topFiltered,
            allFiltered
        )
    }
}
