/*
 * Reset request input: an email plus an optional 2FA code, null by default.
 */
package com.jalveno.app.sdk.api.auth.passwordreset.entity

data class PasswordResetParams(
    val email: String,
    val code2Fa: String? = null,
)
