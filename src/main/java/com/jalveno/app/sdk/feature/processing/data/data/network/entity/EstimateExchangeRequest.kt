/*
 * Carries an exchange estimate request as JSON: from and to, an amount kept as a string, an
 * integer wtpExperiment and a promocode that may be null.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EstimateExchangeRequest(
    @Json(name = "from")
    val from: String,

    @Json(name = "to")
    val to: String,

    @Json(name = "amount")
    val amount: String,

    @Json(name = "wtpExperiment")
    val wtpExperiment: Int,

    @Json(name = "promocode")
    val promocode: String?,
)
