package com.jalveno.app.sdk.feature.alertinfo.data.network.entity

import com.jalveno.app.base.data.api.utils.parseIsoDate
import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertDirection
import com.jalveno.app.sdk.api.alerts.entity.AlertFrequency
import com.jalveno.app.sdk.api.alerts.entity.AlertType
import f30.g_2
import f30.i_2
import java.math.BigDecimal

/**
 * Wire shape of one alert. The payload getter has no backing field, so the mapping to Alert runs
 * again on every access.
 */
@i_2(generateAdapter = true)
data class AlertInfoResponse(
    @g_2(name = "id") val id: String,
    @g_2(name = "type") val type: String,
    @g_2(name = "ticker") val ticker: String,
    @g_2(name = "createdPrice") val createdPrice: BigDecimal,
    @g_2(name = "targetPrice") val targetPrice: BigDecimal?,
    @g_2(name = "currentPrice") val currentPrice: BigDecimal,
    @g_2(name = "triggeredPrice") val triggeredPrice: BigDecimal?,
    @g_2(name = "isEnabled") val isEnabled: Boolean,
    @g_2(name = "frequency") val frequency: String,
    @g_2(name = "targetPercentDrop") val targetPercentDrop: BigDecimal?,
    @g_2(name = "targetPercentRaise") val targetPercentRaise: BigDecimal?,
    @g_2(name = "triggeredAt") val triggeredAt: String?,
    @g_2(name = "createdAt") val createdAt: String,
    @g_2(name = "updatedAt") val updatedAt: String,
) : Dto<Alert> {

    override val payload: Alert
        get() {
            // Unrecognised type strings become AlertType.Unknown rather than failing.
            val type = when (type) {
                "target" -> AlertType.TargetPrice
                "movement" -> AlertType.Movement
                else -> AlertType.Unknown
            }

            // A target price decides the direction; otherwise the percent bounds do.
            val direction = when {
                // Example: created 100 with target 120 gives Up, target 80 gives Down. A target
                // equal to the created price falls through to the percent checks.
                targetPrice != null && createdPrice < targetPrice -> AlertDirection.Up
                targetPrice != null && createdPrice > targetPrice -> AlertDirection.Down
                // Both percent bounds present gives Both; with no usable target and no bounds the
                // result is also Both.
                targetPercentRaise != null && targetPercentDrop != null -> AlertDirection.Both
                targetPercentRaise != null -> AlertDirection.Up
                targetPercentDrop != null -> AlertDirection.Down
                else -> AlertDirection.Both
            }

            // Only the exact strings "once", "everytime" and "12hours" match; any other value,
            // including a different letter case, maps to Unknown.
            val frequency = when (frequency) {
                "once" -> AlertFrequency.Once
                "everytime" -> AlertFrequency.Everytime
                "12hours" -> AlertFrequency.TwiceADay
                else -> AlertFrequency.Unknown
            }

            // An absent triggeredAt stays null and parseIsoDate is never called for it.
            val triggeredAt = this.triggeredAt
                ?.let { parseIsoDate(it) }

            // Any failure from parseIsoDate surfaces when payload is read, not while the JSON is
            // being read.
            val createdAt = parseIsoDate(this.createdAt)
            val updatedAt = parseIsoDate(this.updatedAt)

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
