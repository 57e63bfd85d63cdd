/*
 * Moshi-mapped holder for an optional list of AdditionalDataField entries under the key fields.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalDataDto(
    @Json(name = "fields") val fields: List<AdditionalDataField>?,
)
