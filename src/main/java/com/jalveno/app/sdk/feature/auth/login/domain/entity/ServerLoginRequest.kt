/*
 * Holds one request shape for each server login path, mirroring the LoginRequest branches in the
 * interactor. code2factor is nullable because a second factor is optional. The Google shape
 * carries the full GoogleUserData as well as the token.
 */
package com.jalveno.app.sdk.feature.auth.login.domain.entity

import com.jalveno.app.sdk.api.google.data.GoogleUserData

sealed class ServerLoginRequest {

    data object Anonym : ServerLoginRequest()

    class Google(
        val idToken: String,
        val code2factor: String?,
        val userData: GoogleUserData,
    ) : ServerLoginRequest()

    class WithEmailAndPassword(
        val email: String,
        val password: String,
        val code2factor: String?,
    ) : ServerLoginRequest()

    class WithNewPassword(
        val newPassword: String,
        val code: String,
        val code2factor: String?,
    ) : ServerLoginRequest()

    class WithAnonymUpgradeConfirm(
        val token: String
    ) : ServerLoginRequest()

    class WithRegistrationConfirmCode(
        val email: String,
        val code: String,
    ) : ServerLoginRequest()
}
