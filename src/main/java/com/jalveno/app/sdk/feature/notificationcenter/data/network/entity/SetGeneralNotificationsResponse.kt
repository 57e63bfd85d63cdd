/*
 * Holds the server's echo of the general push-notification switches and turns it into a
 * GeneralNotificationsState through the Dto payload. Any of the four keys may be missing, and
 * payload decides how missing values appear in the app state.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * payload builds a new state on every read and maps a missing or null flag to a disabled Data
 * state. For example, a reply without productUpdatesPushesEnabled yields Data(isEnabled = false),
 * so these three settings never come back in a non-Data state.
 */
@JsonClass(generateAdapter = true)
class SetGeneralNotificationsResponse(
    @Json(name = "priceChangesPushesEnabled") val arePriceChangesPushesEnabled: Boolean?,
    @Json(name = "productUpdatesPushesEnabled") val areProductUpdatesPushesEnabled: Boolean?,
    @Json(name = "marketingMessagesPushesEnabled") val areMarketingMessagesPushesEnabled: Boolean?,
    @Json(name = "operatingSystemPushesEnabled") val areSystemPushesEnabled: Boolean?,
) : Dto<GeneralNotificationsState> {

    // The system permission status is not taken from the response.
    override val payload: GeneralNotificationsState
        get() = GeneralNotificationsState(
            priceChangesState = NotificationSettingLoadableState.Data(
                isEnabled = arePriceChangesPushesEnabled ?: false
            ),
            productUpdatesState = NotificationSettingLoadableState.Data(
                isEnabled = areProductUpdatesPushesEnabled ?: false
            ),
            marketingMessagesState = NotificationSettingLoadableState.Data(
                isEnabled = areMarketingMessagesPushesEnabled ?: false
            ),
            notificationPermissionStatus = NotificationsPermissionStatus.Unknown
        )
}
