/*
 * Network form of one fiat currency. Its payload converts it to the domain FiatCurrency.
 * Popularity is passed through as nullable, and the other four fields are required strings.
 */
package com.jalveno.app.sdk.feature.currencies.data.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.currencies.fiat.data.entity.FiatCurrency
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FiatCurrencyResponseDto(
    @Json(name = "name")
    val name: String,

    @Json(name = "ticker")
    val ticker: String,

    @Json(name = "fullName")
    val fullName: String,

    @Json(name = "popularFiat")
    val popularity: Int?,

    @Json(name = "image")
    val imageUrl: String,
) : Dto<FiatCurrency> {

    /**
     * Builds a new FiatCurrency on each access. imageUrl is passed before popularity, so the
     * argument order differs from the field order here.
     */
    override val payload: FiatCurrency
        get() = FiatCurrency(name, ticker, fullName, imageUrl, popularity)

}
