/*
 * Moshi-mapped list element holding one optional label string, read from the key label.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalDataField(
    @Json(name = "label") val label: String?,
)
