/*
 * JSON envelope for the currency response; its required data array becomes the list of currency
 * DTOs.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CurrenciesFullResponse(
    @Json(name = "data") val currenciesList: List<CurrencyDto>,
)
