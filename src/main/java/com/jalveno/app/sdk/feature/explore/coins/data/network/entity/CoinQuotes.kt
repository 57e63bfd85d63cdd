/*
 * Moshi model whose only field is an optional quote read from the "USD" key.
 */
package com.jalveno.app.sdk.feature.explore.coins.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinQuotes(
    @Json(name = "USD") val USD: CoinQuote?
)
