/*
 * Carries an exchange estimate result: the amount before fees, the rate, the network fee and the
 * fee, each a required string.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EstimateExchangeResponse(
    @Json(name = "estimatedAmountNoFees")
    val estimatedAmountNoFees: String,
    @Json(name = "rate")
    val rate: String,
    @Json(name = "networkFee")
    val networkFee: String,
    @Json(name = "fee")
    val fee: String
)
