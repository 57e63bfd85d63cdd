/*
 * Filters one country's states by search text. A missing country or a null state list yields an
 * empty list. Otherwise a state is kept when its name or code contains the query, ignoring case.
 */
package com.jalveno.app.ui.feature.buy.states.domain

import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountry
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountryState

import java.util.Locale

import javax.inject.Inject

internal class BuyCountryStatesFilterInteractor @Inject constructor() {
    fun filterStates(searchText: String, allCountries: List<BuyCountry>, selectedCountryCode: String): List<BuyCountryState> {
        val country = allCountries.find { it.code == selectedCountryCode } ?: return emptyList()
        val list = country.statesList ?: return emptyList()
        // Locale.ROOT keeps lowercasing independent of the device language. An empty query matches
        // every state, and "ca" matches code "CA".
        val locale = Locale.ROOT
        val loweredQuery = searchText.lowercase(locale)

        return list.filter {
            it.name.lowercase(locale).contains(loweredQuery) ||
            it.code.lowercase(locale).contains(loweredQuery)
        }
    }
}
