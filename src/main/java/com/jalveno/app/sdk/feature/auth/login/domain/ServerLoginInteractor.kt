/*
 * Forwards each server login request to LoginRepository unchanged and returns its UserAuthData,
 * giving LoginInteractor one entry point per request kind; logout is forwarded the same way.
 */
package com.jalveno.app.sdk.feature.auth.login.domain

import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.feature.auth.login.domain.entity.ServerLoginRequest
import javax.inject.Inject

/**
 * Holds no state of its own; every result and failure comes from the injected repository.
 */
class ServerLoginInteractor @Inject constructor(
    private val loginRepository: LoginRepository
) {

    /**
     * Leaves requiresCaptcha at its default of false, as do the email-and-password and Google
     * calls below.
     */
    suspend fun loginAnonym(serverLoginRequest: ServerLoginRequest.Anonym): UserAuthData {
        return loginRepository.loginAnonym(serverLoginRequest)
    }

    suspend fun upgradeAnonym(serverLoginRequest: ServerLoginRequest.WithAnonymUpgradeConfirm): UserAuthData {
        return loginRepository.upgradeAnonym(serverLoginRequest)
    }

    suspend fun loginWithEmailAndPassword(serverLoginRequest: ServerLoginRequest.WithEmailAndPassword): UserAuthData {
        return loginRepository.loginWithEmailAndPassword(serverLoginRequest)
    }

    suspend fun resetPassword(serverLoginRequest: ServerLoginRequest.WithNewPassword): UserAuthData {
        return loginRepository.resetPassword(serverLoginRequest)
    }

    suspend fun confirmRegistration(serverLoginRequest: ServerLoginRequest.WithRegistrationConfirmCode): UserAuthData {
        return loginRepository.confirmRegistration(serverLoginRequest)
    }

    suspend fun loginWithGoogle(serverLoginRequest: ServerLoginRequest.Google): UserAuthData {
        return loginRepository.loginWithGoogle(serverLoginRequest)
    }

    /**
     * LoginInteractor calls this for every stored method except Google, which instead syncs the
     * Google user.
     */
    suspend fun logout() {
        loginRepository.logout()
    }
}
