package com.jalveno.app.sdk.feature.buy.country.domain

import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountriesException
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountry

/**
 * What BuyCountriesInteractor.getCountries gives the store: the countries, or the error to report.
 */
internal sealed interface BuyCountriesLoadResult {
    class Success(val data: List<BuyCountry>) : BuyCountriesLoadResult
    class Error(val error: BuyCountriesException) : BuyCountriesLoadResult
}
