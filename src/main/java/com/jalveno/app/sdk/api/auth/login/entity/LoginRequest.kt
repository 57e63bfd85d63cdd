/*
 * Each login request is a subtype of one sealed class that passes a fixed LoginMethod to the base
 * constructor, so every instance of a given subtype reports the same method and callers can match
 * subtypes exhaustively with when.
 */
package com.jalveno.app.sdk.api.auth.login.entity

import com.jalveno.app.sdk.api.google.data.GoogleUserData

/**
 * Login request sealed types (sign-in and sign-up flows).
 */
sealed class LoginRequest(val method: LoginMethod) {
    data object Anonym : LoginRequest(LoginMethod.Anonym)

    /**
     * Email + password, with an optional 2FA code.
     */
    class WithEmailAndPassword(
        val email: String,
        val password: String,
        val code2Fa: String? = null,
    ) : LoginRequest(LoginMethod.EmailAndPassword)

    class WithRegistrationConfirmCode(
        val email: String,
        val code: String,
    ) : LoginRequest(LoginMethod.RegistrationConfirmCode)

    class WithAnonymUpgradeConfirm(
        val email: String,
        val token: String,
    ) : LoginRequest(LoginMethod.AnonymUpgradeConfirm)

    class WithPasswordReset(
        val email: String,
        val newPassword: String,
        val code: String,
        val code2Fa: String? = null,
    ) : LoginRequest(LoginMethod.PasswordReset)

    /**
     * Both fields default to null, so a bare GoogleLogin() is a valid request.
     */
    class GoogleLogin(
        val userData: GoogleUserData? = null,
        val code2Fa: String? = null,
    ) : LoginRequest(LoginMethod.Google)

    /**
     * Reports the same Google method as GoogleLogin, so only the subtype, not method, tells
     * sign-up from sign-in.
     */
    data object GoogleSignUp : LoginRequest(LoginMethod.Google)
}
