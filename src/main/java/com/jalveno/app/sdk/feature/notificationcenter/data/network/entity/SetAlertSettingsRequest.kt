/*
 * Body for the alert-settings POST, which the secondary constructor builds from the domain
 * AlertSettingsState.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network.entity

import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetAlertSettingsRequest(
    @Json(name = "targetPriceAlert") val areTargetPriceAlertsEnabled: Boolean?,
    @Json(name = "priceMovementAlert") val areMovementPriceAlertsEnabled: Boolean?,
) {
    /**
     * Only a Data state contributes its isEnabled value; any other state becomes null, so a flag
     * that has not loaded is passed on as null.
     */
    constructor(value: AlertSettingsState) : this(
        areTargetPriceAlertsEnabled = (value.targetPriceAlertsState as? NotificationSettingLoadableState.Data)?.isEnabled,
        areMovementPriceAlertsEnabled = (value.movementPriceAlertsState as? NotificationSettingLoadableState.Data)?.isEnabled,
    )
}
