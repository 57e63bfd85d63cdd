/*
 * Holds five required BigDecimal values that are read from or written to JSON under keys equal to
 * their property names; EstimateExchangeDtoJsonAdapter does the conversion.
 */
package com.jalveno.app.sdk.feature.processing.data.data.network.entity

import java.math.BigDecimal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstimateExchangeDto(
    @Json(name = "estimatedAmount") val estimatedAmount: BigDecimal,
    @Json(name = "rate") val rate: BigDecimal,
    @Json(name = "networkFee") val networkFee: BigDecimal,
    @Json(name = "fee") val fee: BigDecimal,
    @Json(name = "totalFee") val totalFee: BigDecimal,
)
