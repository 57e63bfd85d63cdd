/*
 * Holds a fixed-rate result read from JSON, with both amounts kept as text and the rate as a
 * BigDecimal, and turns it into FixedEstimateData through payload.
 */
package com.jalveno.app.features.api.base.dto

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.features.exchange.domain.entity.FixedEstimateData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class GetFixRateResultDto(
        @Json(name = "id") val id: String,
        @Json(name = "amountFrom") val amountFrom: String,
        @Json(name = "amountTo") val amountTo: String,
        @Json(name = "rate") val rate: BigDecimal
) : Dto<FixedEstimateData> {

    /**
     * The amounts are parsed on every read. A value that is not a decimal number, such as "abc",
     * throws NumberFormatException here rather than during JSON parsing.
     */
    override val payload: FixedEstimateData
        get() = FixedEstimateData(
                id,
                amountFrom.toBigDecimal(),
                amountTo.toBigDecimal(),
                rate
        )
}
