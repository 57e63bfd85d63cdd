/*
 * Holds the body returned by the alert-settings GET and exposes it as AlertSettingsState through
 * payload; either flag may be missing or null in the JSON.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAlertSettingsResponse(
    @Json(name = "targetPriceAlert") val areTargetPriceAlertsEnabled: Boolean?,
    @Json(name = "priceMovementAlert") val areMovementPriceAlertsEnabled: Boolean?,
) : Dto<AlertSettingsState> {
    /**
     * Recomputed on every access. A missing or null flag counts as disabled, so both states are
     * always Data; for example {"targetPriceAlert": true} gives Data(true) for target and
     * Data(false) for movement.
     */
    override val payload: AlertSettingsState
        get() = AlertSettingsState(
            targetPriceAlertsState = NotificationSettingLoadableState.Data(areTargetPriceAlertsEnabled ?: false),
            movementPriceAlertsState = NotificationSettingLoadableState.Data(areMovementPriceAlertsEnabled ?: false),
        )
}
