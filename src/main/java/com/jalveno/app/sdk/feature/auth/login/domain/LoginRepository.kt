/*
 * Declares the server-side auth calls, one per ServerLoginRequest kind plus logout, each returning
 * the UserAuthData the server grants.
 */
package com.jalveno.app.sdk.feature.auth.login.domain

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest

interface LoginRepository {

    /**
     * requiresCaptcha defaults to false on the three login calls that take it;
     * ServerLoginInteractor never passes it.
     */
    suspend fun loginAnonym(request: ServerLoginRequest.Anonym, requiresCaptcha: Boolean = false): UserAuthData

    suspend fun upgradeAnonym(request: ServerLoginRequest.WithAnonymUpgradeConfirm): UserAuthData

    suspend fun loginWithEmailAndPassword(request: ServerLoginRequest.WithEmailAndPassword, requiresCaptcha: Boolean = false): UserAuthData

    suspend fun resetPassword(request: ServerLoginRequest.WithNewPassword): UserAuthData

    suspend fun confirmRegistration(request: ServerLoginRequest.WithRegistrationConfirmCode): UserAuthData

    suspend fun loginWithGoogle(request: ServerLoginRequest.Google, requiresCaptcha: Boolean = false): UserAuthData

    suspend fun logout()
}
