/*
 * JSON model for a currency's primary and secondary network colour strings; both may be absent or
 * null.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ColorNetwork(
    @Json(name = "primary") val primary: String?,
    @Json(name = "secondary") val secondary: String?,
)
