/*
 * Extension properties that turn GeneralNotificationsState into flags. A channel counts as enabled
 * only when its setting has loaded as enabled and the permission is Allowed, so isAllEnabled is
 * false if any setting is still Loading.
 */
package com.jalveno.app.sdk.api.settings.notificationcenter.entity

import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus

val GeneralNotificationsState.isAllEnabled: Boolean
    get() = isPriceChangesEnabled &&
            isProductUpdatesEnabled &&
            isMarketingEnabled &&
            isPermissionAllowed

val GeneralNotificationsState.isPriceChangesEnabled: Boolean
    get() = priceChangesState.isEnabled && isPermissionAllowed

val GeneralNotificationsState.isProductUpdatesEnabled: Boolean
    get() = productUpdatesState.isEnabled && isPermissionAllowed

val GeneralNotificationsState.isMarketingEnabled: Boolean
    get() = marketingMessagesState.isEnabled && isPermissionAllowed

val GeneralNotificationsState.isPermissionAllowed: Boolean
    get() = notificationPermissionStatus is NotificationsPermissionStatus.Allowed

val GeneralNotificationsState.isPermissionUnknown: Boolean
    get() = notificationPermissionStatus is NotificationsPermissionStatus.Unknown

/**
 * Loading reads as false. In the Data branch, isEnabled resolves to the Data member through the
 * smart cast, and a member wins over this extension, so it does not recurse.
 */
val NotificationSettingLoadableState.isEnabled: Boolean
    get() = when (this) {
        is NotificationSettingLoadableState.Data -> isEnabled
        NotificationSettingLoadableState.Loading -> false
    }

/**
 * Only the Data case gives settings; every other state gives null.
 */
fun AlertSettingsLoadableState.data(): AlertSettingsState? {
    return when (this) {
        is AlertSettingsLoadableState.Data -> settings
        else -> null
    }
}
