/*
 * Holds the body returned by the general-push GET and turns it into
 * GeneralNotificationsLoadableState through payload. The state is None only when all four flags
 * are missing or null. Otherwise it is Data: a missing category flag defaults to enabled, and the
 * operating-system flag sets the permission status.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetGeneralNotificationsResponse(
    @Json(name = "priceChangesPushesEnabled") val arePriceChangesPushesEnabled: Boolean?,
    @Json(name = "productUpdatesPushesEnabled") val areProductUpdatesPushesEnabled: Boolean?,
    @Json(name = "marketingMessagesPushesEnabled") val areMarketingMessagesPushesEnabled: Boolean?,
    @Json(name = "operatingSystemPushesEnabled") val areSystemPushesEnabled: Boolean?,
) : Dto<GeneralNotificationsLoadableState> {
    /**
     * For example, {"priceChangesPushesEnabled": false} gives Data(false) for price changes,
     * Data(true) for product updates and marketing messages, and status Unknown, while {} gives
     * None. The system flag alone also counts, so {"operatingSystemPushesEnabled": true} gives
     * Data with all three categories true.
     */
    override val payload: GeneralNotificationsLoadableState
        get() = if (
            arePriceChangesPushesEnabled == null &&
            areProductUpdatesPushesEnabled == null &&
            areMarketingMessagesPushesEnabled == null &&
            areSystemPushesEnabled == null
        ) {
            GeneralNotificationsLoadableState.None
        } else {
            GeneralNotificationsLoadableState.Data(
                GeneralNotificationsState(
                    priceChangesState = NotificationSettingLoadableState.Data(arePriceChangesPushesEnabled ?: true),
                    productUpdatesState = NotificationSettingLoadableState.Data(areProductUpdatesPushesEnabled ?: true),
                    marketingMessagesState = NotificationSettingLoadableState.Data(areMarketingMessagesPushesEnabled ?: true),
                    notificationPermissionStatus = when (areSystemPushesEnabled) {
                        // Only an explicit true yields Allowed; null and false both end in
                        // Unknown.
                        null -> NotificationsPermissionStatus.Unknown
                        true -> NotificationsPermissionStatus.Allowed
                        false -> NotificationsPermissionStatus.Unknown
                    },
                )
            )
        }
}
