/*
 * Holds an exchange estimate response whose numbers arrive as strings, and converts them into
 * FloatEstimateData with BigDecimal values through payload. Required amounts use toBigDecimal,
 * which throws NumberFormatException on a non-numeric string, whereas the bonus amounts nested in
 * statusRates use toBigDecimalOrNull and become null instead.
 */
package com.jalveno.app.features.api.base.dto

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.features.exchange.domain.entity.FloatEstimateData
import com.jalveno.app.sdk.api.exchange.entity.ArrivalTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
/**
 * The property oldFee is filled from the JSON key oldJalvenoFee; every other key matches its
 * property name.
 */
@JsonClass(generateAdapter = true)
data class EstimateExchangeResultDto(
    @Json(name = "estimatedAmountNoFees") val estimatedAmountNoFees: String,
    @Json(name = "oldEstimatedAmountNoFees") val oldEstimatedAmountNoFees: String?,
    @Json(name = "statusRates") val statusRates: StatusRates?,
    @Json(name = "fee") val fee: String,
    @Json(name = "oldJalvenoFee") val oldFee: String?,
    @Json(name = "rate") val rate: String,
    @Json(name = "networkFee") val networkFee: String,
    @Json(name = "sourceNotification") val sourceNotification: String?,
    @Json(name = "targetNotification") val targetNotification: String?,
    @Json(name = "arrival") val arrival: List<Int>?
) : Dto<FloatEstimateData> {

    /**
     * Being a getter, payload repeats the conversion on every access, so a malformed number fails
     * here rather than during JSON parsing. arrival needs at least two items: [5, 30] gives
     * ArrivalTime(min = 5, max = 30), extra items are ignored, and [5] or null gives null.
     */
    override val payload: FloatEstimateData get() = FloatEstimateData(
        estimatedAmountNoFees = estimatedAmountNoFees.toBigDecimal(),
        oldEstimatedAmountNoFees = oldEstimatedAmountNoFees?.toBigDecimal(),
        estimatedBonusAmountForUsualRate = statusRates?.badRateData?.bonusEstimatedAmountNoFees?.toBigDecimalOrNull(),
        estimatedBonusAmountForUsualRateUsd = statusRates?.badRateData?.bonusEstimatedAmountNoFeesUsd?.toBigDecimalOrNull(),
        fee = fee.toBigDecimal(),
        oldFee = oldFee?.toBigDecimal(),
        rate = rate.toBigDecimal(),
        networkFee = networkFee.toBigDecimal(),
        fromNotification = sourceNotification,
        toNotification = targetNotification,
        arrivalTime = arrival?.takeIf { it.size >= 2 }
            ?.let { ArrivalTime(min = it[0], max = it[1]) }
    )
}
