/*
 * Holds one country as the server sends it and turns it into a domain country once the state lists
 * are known.
 */
package com.jalveno.app.sdk.feature.buy.country.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountry
import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountryState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class CountriesDto(
    @Json(name = "name")
    val name: String?,

    @Json(name = "code")
    val code: String
) : Dto<(Map<String, List<BuyCountryState>>) -> BuyCountry?> {

    override val payload: (Map<String, List<BuyCountryState>>) -> BuyCountry?
        get() = { map -> mapToDomain(map) }

    /**
     * A code missing from the map gives null states, while a null name drops the whole country by
     * returning null.
     */
    private fun mapToDomain(map: Map<String, List<BuyCountryState>>): BuyCountry? {
        val states: List<BuyCountryState>? = map[code]
        return name?.let { BuyCountry(it, code, states) }
    }

}
