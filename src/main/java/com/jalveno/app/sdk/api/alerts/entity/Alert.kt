/*
 * Holds one alert as an immutable value with BigDecimal prices. Target and triggered price, both
 * percent targets and all three timestamps are nullable, so some alerts may lack them.
 */
package com.jalveno.app.sdk.api.alerts.entity

import java.math.BigDecimal
import java.util.Date

data class Alert(
    val id: String,
    val type: AlertType,
    val direction: AlertDirection,
    val ticker: String,
    val createdPrice: BigDecimal,
    val targetPrice: BigDecimal?,
    val currentPrice: BigDecimal,
    val triggeredPrice: BigDecimal?,
    val isEnabled: Boolean,
    val frequency: AlertFrequency,
    val targetPercentDrop: BigDecimal?,
    val targetPercentRaise: BigDecimal?,
    val triggeredAt: Date?,
    val createdAt: Date?,
    val updatedAt: Date?,
)
