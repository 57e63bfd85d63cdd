/*
 * Moshi-mapped holder for an optional rate object read from the JSON key "bad".
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusRates(
    @Json(name = "bad")
    val badRateData: StatusRate?
)
