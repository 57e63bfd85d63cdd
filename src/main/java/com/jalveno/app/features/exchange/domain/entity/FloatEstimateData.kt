/*
 * Holds a float estimate where fee, rate and networkFee are always set, while the estimated
 * amounts, old values, bonus amounts, notifications and arrival time may be null and have no
 * defaults.
 */
package com.jalveno.app.features.exchange.domain.entity

import com.jalveno.app.sdk.api.exchange.entity.ArrivalTime
import java.math.BigDecimal

data class FloatEstimateData(
    val estimatedAmountNoFees: BigDecimal?,
    val oldEstimatedAmountNoFees: BigDecimal?,
    val estimatedBonusAmountForUsualRate: BigDecimal?,
    val estimatedBonusAmountForUsualRateUsd: BigDecimal?,
    val fee: BigDecimal,
    val oldFee: BigDecimal?,
    val rate: BigDecimal,
    val networkFee: BigDecimal,
    val fromNotification: String?,
    val toNotification: String?,
    val arrivalTime: ArrivalTime?
)
