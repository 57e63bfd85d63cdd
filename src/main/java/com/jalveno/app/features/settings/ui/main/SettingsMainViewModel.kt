/*
 * Decides whether the settings screen warns about notifications. A warning appears only when the
 * app lacks notification permission while some notification is switched on, either a general one
 * or, when logged in, a crypto price alert.
 */
package com.jalveno.app.features.settings.ui.main

import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isEnabled

internal fun computeNotificationWarning(
    generalNotifications: GeneralNotificationsState,
    cryptoAlertsLoadableState: AlertSettingsLoadableState,
    isLoggedIn: Boolean
): Boolean {
    val alertsEnabled = with(generalNotifications) {
        priceChangesState.isEnabled || productUpdatesState.isEnabled || marketingMessagesState.isEnabled
    }
    // Crypto alert settings count only when logged in and loaded as Data; any other state gives
    // false.
    val priceAlertsEnabled = when {
        !isLoggedIn -> false
        else -> {
            val alertSettings = (cryptoAlertsLoadableState as? AlertSettingsLoadableState.Data)
                ?.settings
            alertSettings?.targetPriceAlertsState?.isOn == true ||
                alertSettings?.movementPriceAlertsState?.isOn == true
        }
    }
    // Example: permission NotAsked and product updates enabled gives true; with Allowed or Unknown
    // the result is false whatever is enabled.
    return generalNotifications.needsNotificationPermission &&
        (alertsEnabled || priceAlertsEnabled)
}

private val GeneralNotificationsState.needsNotificationPermission: Boolean
    get() = when (notificationPermissionStatus) {
        is NotificationsPermissionStatus.Allowed,
        is NotificationsPermissionStatus.Unknown -> false

        is NotificationsPermissionStatus.NotAsked,
        is NotificationsPermissionStatus.NotGiven,
        is NotificationsPermissionStatus.DeniedPermanently -> true
    }

/**
 * Passes isCryptoAlertsEnabled as isLoggedIn, so crypto alert settings are considered only when
 * that flag is true.
 */
fun hasNotificationWarning(
    generalState: GeneralNotificationsState,
    alertsState: AlertSettingsLoadableState,
    isCryptoAlertsEnabled: Boolean
): Boolean = computeNotificationWarning(
    generalNotifications = generalState,
    cryptoAlertsLoadableState = alertsState,
    isLoggedIn = isCryptoAlertsEnabled,
)
