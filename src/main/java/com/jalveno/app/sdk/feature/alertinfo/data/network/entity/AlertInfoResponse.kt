/*
 * Models the alert JSON returned by the API and converts it into the domain Alert. The type and
 * frequency strings are mapped to enums, with Unknown as the fallback. The direction is derived
 * from the prices and the percent bounds, and the timestamp strings are parsed as ISO dates; the
 * other fields are copied as they are.
 */
package com.jalveno.app.sdk.feature.alertinfo.data.network.entity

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
data class AlertInfoResponse(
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
     * Computed in a getter, so the mapping and the date parsing run again on every read rather
     * than once.
     */
    override val payload: Alert
        get() {
            // Any type string other than the two listed, including one in a different letter case,
            // yields Unknown instead of failing.
            val type = when (type) {
                "target" -> AlertType.TargetPrice
                "movement" -> AlertType.Movement
                else -> AlertType.Unknown
            }

            // A target price decides the direction; otherwise the percent bounds do.
            val direction = when {
                // Example: created 100 and target 120 gives Up, and target 80 gives Down. A target
                // equal to the created price matches neither branch, so the percent fields decide:
                // only targetPercentDrop set gives Down, and none set gives Both.
                targetPrice != null && createdPrice < targetPrice -> AlertDirection.Up
                targetPrice != null && createdPrice > targetPrice -> AlertDirection.Down
                targetPercentRaise != null && targetPercentDrop != null -> AlertDirection.Both
                targetPercentRaise != null -> AlertDirection.Up
                targetPercentDrop != null -> AlertDirection.Down
                else -> AlertDirection.Both
            }

            // The server string 12hours is the one that maps to TwiceADay; any unmatched string
            // becomes Unknown.
            val frequency = when (frequency) {
                "once" -> AlertFrequency.Once
                "everytime" -> AlertFrequency.Everytime
                "12hours" -> AlertFrequency.TwiceADay
                else -> AlertFrequency.Unknown
            }

            // Only triggeredAt may be absent; a null stays null and parseIsoDate is not called.
            val triggeredAt = this.triggeredAt
                ?.parseIsoDate()

            val createdAt = this.createdAt.parseIsoDate()
            val updatedAt = this.updatedAt.parseIsoDate()

            return Alert(
                id = id,
                type = type,
                direction = direction,
                ticker = ticker,
                createdPrice = createdPrice,
                targetPrice = targetPrice,
                currentPrice = currentPrice,
                triggeredPrice = triggeredPrice,
                isEnabled = isEnabled,
                frequency = frequency,
                targetPercentDrop = targetPercentDrop,
                targetPercentRaise = targetPercentRaise,
                triggeredAt = triggeredAt,
                createdAt = createdAt,
                updatedAt = updatedAt
            )
        }
}
