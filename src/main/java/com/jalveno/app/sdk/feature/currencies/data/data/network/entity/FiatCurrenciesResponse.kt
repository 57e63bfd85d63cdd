/*
 * Response wrapper whose JSON key "data" holds the array of fiat currency entries, mapped to
 * currenciesList.
 */
package com.jalveno.app.sdk.feature.currencies.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiatCurrenciesResponse(
    @Json(name = "data")
    val currenciesList: List<FiatCurrencyResponseDto>,
)
