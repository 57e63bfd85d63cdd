/*
 * Outcome of a reset request: Success, or an Error holding a PasswordResetException.
 */
package com.jalveno.app.sdk.api.auth.passwordreset.entity

sealed interface ResetEmailResult {
    object Success : ResetEmailResult
    data class Error(val cause: PasswordResetException) : ResetEmailResult
}
