/*
 * Carries the general push-notification switches sent to the server, with each Kotlin property
 * mapped to its JSON key by @Json. Every field is nullable, and the secondary constructor derives
 * all four from a GeneralNotificationsState.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data.network.entity

import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isPermissionAllowed
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetGeneralNotificationsRequest(
    @Json(name = "priceChangesPushesEnabled") val arePriceChangesPushesEnabled: Boolean?,
    @Json(name = "productUpdatesPushesEnabled") val areProductUpdatesPushesEnabled: Boolean?,
    @Json(name = "marketingMessagesPushesEnabled") val areMarketingMessagesPushesEnabled: Boolean?,
    @Json(name = "operatingSystemPushesEnabled") val areSystemPushesEnabled: Boolean?
) {
    /**
     * A setting becomes null unless its state is NotificationSettingLoadableState.Data. For
     * example, a Data state with isEnabled true sends true, while any other state sends null. The
     * system flag comes from isPermissionAllowed instead.
     */
    constructor(value: GeneralNotificationsState) : this(
        arePriceChangesPushesEnabled = (value.priceChangesState as? NotificationSettingLoadableState.Data)?.isEnabled,
        areProductUpdatesPushesEnabled = (value.productUpdatesState as? NotificationSettingLoadableState.Data)?.isEnabled,
        areMarketingMessagesPushesEnabled = (value.marketingMessagesState as? NotificationSettingLoadableState.Data)?.isEnabled,
        areSystemPushesEnabled = value.isPermissionAllowed
    )
}
