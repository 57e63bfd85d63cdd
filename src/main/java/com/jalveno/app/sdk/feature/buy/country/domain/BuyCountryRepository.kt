/*
 * Contract the interactor uses to load the full country list.
 */
package com.jalveno.app.sdk.feature.buy.country.domain

import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountry

internal interface BuyCountryRepository {
    suspend fun getCountries(): List<BuyCountry>
}
