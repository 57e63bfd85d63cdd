/*
 * Turns one alert object from the server into the domain Alert. Moshi fills the raw fields,
 * keeping type, frequency and timestamps as strings. The payload getter maps those strings to
 * enums, works out a direction from the prices and thresholds, and parses the dates. Nothing is
 * cached, so each read of payload builds a new Alert.
 */
package com.jalveno.app.sdk.feature.alerts.data.network.entity

import com.jalveno.app.base.data.api.utils.parseIsoDate
import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertDirection
import com.jalveno.app.sdk.api.alerts.entity.AlertFrequency
import com.jalveno.app.sdk.api.alerts.entity.AlertType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class AlertDto(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "ticker") val ticker: String,
    @Json(name = "createdPrice") val createdPrice: BigDecimal,
    @Json(name = "targetPrice") val targetPrice: BigDecimal?,

    @Json(name = "currentPrice") val currentPrice: BigDecimal,
    @Json(name = "triggeredPrice") val triggeredPrice: BigDecimal?,

    @Json(name = "isEnabled") val isEnabled: Boolean,
    @Json(name = "frequency") val frequency: String,

    @Json(name = "targetPercentDrop") val targetPercentDrop: BigDecimal?,
    @Json(name = "targetPercentRaise") val targetPercentRaise: BigDecimal?,

    @Json(name = "triggeredAt") val triggeredAt: String?,

    @Json(name = "createdAt") val createdAt: String,
    @Json(name = "updatedAt") val updatedAt: String,
) : Dto<Alert> {

    /**
     * Recomputed on every access, so repeated reads repeat all the enum mapping and date parsing.
     */
    override val payload: Alert
        get() {

            // Unrecognised strings fall back to Unknown instead of throwing, so a new server value
            // still yields an Alert.
            val alertType = when (this.type) {
                "target" -> AlertType.TargetPrice
                "movement" -> AlertType.Movement
                else -> AlertType.Unknown
            }

            // A target price decides the direction; otherwise the percent thresholds do.
            val direction = when {
                // BigDecimal comparison ignores scale. For example, created 100 and target 120
                // gives Up, and target 80 gives Down. A target equal to the created price (100 vs
                // 100.00) falls through to the percent checks.
                targetPrice != null && createdPrice < targetPrice -> AlertDirection.Up
                targetPrice != null && createdPrice > targetPrice -> AlertDirection.Down
                // With both percent thresholds set, the direction is Both. With no target and no
                // thresholds at all, the final else also gives Both.
                targetPercentRaise != null && targetPercentDrop != null -> AlertDirection.Both
                targetPercentRaise != null -> AlertDirection.Up
                targetPercentDrop != null -> AlertDirection.Down
                else -> AlertDirection.Both
            }

            // The wire value "12hours" maps to TwiceADay. Any other unlisted string maps to
            // Unknown.
            val alertFrequency = when(this.frequency) {
                "once" -> AlertFrequency.Once
                "everytime" -> AlertFrequency.Everytime
                "12hours" -> AlertFrequency.TwiceADay
                else -> AlertFrequency.Unknown
            }

            // Arguments are positional, so their order must match Alert's constructor. A null
            // triggeredAt stays null instead of being parsed.
            return Alert(
                id,
                alertType,
                direction,
                ticker,
                createdPrice,
                targetPrice,
                currentPrice,
                triggeredPrice,
                isEnabled,
                alertFrequency,
                targetPercentDrop,
                targetPercentRaise,
                triggeredAt?.parseIsoDate(),
                createdAt.parseIsoDate(),
                updatedAt.parseIsoDate(),
            )
        }
}
