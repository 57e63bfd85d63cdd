/*
 * Filters a country list by search text, keeping countries whose name or code contains it,
 * ignoring case.
 */
package com.jalveno.app.ui.feature.buy.countries.domain

import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountry
import javax.inject.Inject

class BuyCountryFilterInteractor @Inject constructor(
) {

    fun filterCountries(
        searchText: String,
        allCountries: List<BuyCountry>
    ): List<BuyCountry> {
        val text = searchText.lowercase()

        // An empty search text is contained in every string, so the whole list comes back; "de"
        // keeps a country coded "DE".
        return allCountries.filter {
            it.name.lowercase()
                .contains(text) || it.code.lowercase().contains(text)
        }
    }
}
