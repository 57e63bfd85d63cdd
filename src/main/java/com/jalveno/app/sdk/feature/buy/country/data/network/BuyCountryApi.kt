/*
 * Declares the one network call that fetches the countries offered for fiat purchase, sending an
 * empty request body.
 */
package com.jalveno.app.sdk.feature.buy.country.data.network

import com.jalveno.app.base.data.network.response.ApiResponseList
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountry
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountryState
import com.jalveno.app.sdk.feature.buy.country.data.network.entity.CountriesDto
import com.jalveno.app.sdk.feature.buy.country.data.network.entity.CountriesRequest
import retrofit2.http.Body
import retrofit2.http.POST

internal interface BuyCountryApi {
    /**
     * Each returned item carries a function that still needs the state lists, keyed by country
     * code, before it yields a country.
     */
    @POST("/api/getFiatCountries")
    suspend fun fetchFiatCountries(@Body body: CountriesRequest): ApiResponseList<CountriesDto, (Map<String, List<BuyCountryState>>) -> BuyCountry?>
}
