/*
 * Turns the repository's country list into a load result and treats an empty list as an error.
 * Exceptions thrown by the repository are not caught here.
 */
package com.jalveno.app.sdk.feature.buy.country.domain

import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountriesException
import javax.inject.Inject

internal class BuyCountriesInteractor @Inject constructor(
    private val repository: BuyCountryRepository,
) {
    suspend fun getCountries(): BuyCountriesLoadResult {
        val list = repository.getCountries()
        return when {
            list.isNotEmpty() -> BuyCountriesLoadResult.Success(list)
            else -> BuyCountriesLoadResult.Error(BuyCountriesException())
        }
    }
}
