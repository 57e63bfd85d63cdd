/*
 * Holds the JSON fields of an estimate request; each @Json name equals its property name, and only
 * promocode may be null.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstimateExchangeRequestDto(
    @Json(name = "from")
    val from: String,
    @Json(name = "to")
    val to: String,
    @Json(name = "amount")
    val amount: String,
    @Json(name = "wtpExperiment")
    val wtpExperiment: Int,
    @Json(name = "promocode")
    val promocode: String?
)
