/*
 * Five-case permission status where both denial cases record an attemptsCount Int that nothing
 * here checks for range.
 */
package com.jalveno.app.sdk.api.permissions.entity

sealed interface PermissionStatus {
    object Unknown : PermissionStatus
    object Allowed : PermissionStatus
    object NotAsked : PermissionStatus
    data class DeniedPermanently(val attemptsCount: Int) : PermissionStatus
    data class NotGiven(val attemptsCount: Int) : PermissionStatus
}
