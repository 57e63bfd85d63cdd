package com.jalveno.app.ui.api.code2fa.entity

import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams

/**
 * The request that asked for a 2FA code; it is sent again with the code the user enters.
 */
sealed interface Code2FaFlow {
    data class LoginWithEmailAndPassword(val loginRequest: LoginRequest.WithEmailAndPassword) : Code2FaFlow
    data class LoginWithGoogle(val loginRequest: LoginRequest.GoogleLogin) : Code2FaFlow
    data class PasswordReset(val loginRequest: LoginRequest.WithPasswordReset) : Code2FaFlow
    data class PasswordChange(val params: PasswordChangeParams) : Code2FaFlow
}
