/*
 * Notification permission status; unlike PermissionStatus, its denial cases carry flags instead of
 * attempt counts.
 */
package com.jalveno.app.sdk.api.permissions.entity

sealed interface NotificationsPermissionStatus {
    object Unknown : NotificationsPermissionStatus
    object Allowed : NotificationsPermissionStatus
    object NotAsked : NotificationsPermissionStatus
    /**
     * Only NotGiven carries shouldShowRationale; DeniedPermanently keeps just the startup flag.
     */
    data class NotGiven(val shouldShowRationale: Boolean, val canBeRequestedOnAppStartup: Boolean) : NotificationsPermissionStatus
    data class DeniedPermanently(val canBeRequestedOnAppStartup: Boolean) : NotificationsPermissionStatus
}
