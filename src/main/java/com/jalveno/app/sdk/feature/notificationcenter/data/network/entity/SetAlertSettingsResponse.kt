/*
 * Holds the body returned by the alert-settings POST and exposes it as AlertSettingsState through
 * payload.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetAlertSettingsResponse(
    @Json(name = "targetPriceAlert") val targetPriceAlert: Boolean?,
    @Json(name = "priceMovementAlert") val priceMovementAlert: Boolean?,
) : Dto<AlertSettingsState> {
    /**
     * The == true check maps both null and false to disabled, so both states are always Data; for
     * example {"priceMovementAlert": true} gives Data(false) for target and Data(true) for
     * movement.
     */
    override val payload: AlertSettingsState
        get() = AlertSettingsState(
            targetPriceAlertsState = NotificationSettingLoadableState.Data(targetPriceAlert == true),
            movementPriceAlertsState = NotificationSettingLoadableState.Data(priceMovementAlert == true),
        )
}
