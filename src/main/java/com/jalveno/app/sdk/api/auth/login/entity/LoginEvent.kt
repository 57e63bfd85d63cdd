/*
 * Success carries the request that succeeded and Error carries the thrown cause. SuccessLogout
 * carries the isAnonymFlow and isLogoutOnError flags.
 */
package com.jalveno.app.sdk.api.auth.login.entity

/**
 * One-off results of login and logout requests.
 */
sealed interface LoginEvent {
    data class Success(val request: LoginRequest) : LoginEvent
    data class Error(val error: Throwable) : LoginEvent
    object SuccessAnonymUpgradeConfirm : LoginEvent
    data class SuccessLogout(val isAnonymFlow: Boolean, val isLogoutOnError: Boolean) : LoginEvent
}
