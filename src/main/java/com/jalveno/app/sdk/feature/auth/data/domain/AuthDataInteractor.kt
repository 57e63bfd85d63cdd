/*
 * Layers auth rules over the user auth repository. It builds the credentials for outgoing
 * requests, choosing between the stored user token and a freshly fetched anonymous id, and it
 * persists login results. Every read and write goes straight through to UserAuthDataRepository,
 * which holds all the state. The device id is read from DeviceIdFeature on each getAuthData call.
 */
package com.jalveno.app.sdk.feature.auth.data.domain

import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.auth.data.entity.AuthData
import com.jalveno.app.sdk.api.auth.data.entity.UserAccountData
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.data.entity.UserPersonalData
import com.jalveno.app.sdk.api.auth.login.entity.LoginMethod
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature

import kotlinx.coroutines.flow.StateFlow

import javax.inject.Inject

internal class AuthDataInteractor @Inject constructor(
    private val userAuthRepository: UserAuthDataRepository,
    private val anonymousAuthRepository: AnonymousAuthDataRepository,
    private val deviceIdFeature: DeviceIdFeature,
) {

    fun clearAuthData() {
        userAuthRepository.clear()
    }

    /**
     * Picks credentials in three cases. An authorized user, or an unauthorized one whose last
     * login method was Anonym, gets AuthData.User with the stored token, or an empty string when
     * none is stored. Any other case, including no stored login method, fetches an anonymous id
     * and returns AuthData.Anonymus. For example, isAuthorized false with loginMethod Anonym gives
     * AuthData.User.
     */
    suspend fun getAuthData(): AuthData {
        return if (userAuthRepository.isAuthorized) {
            AuthData.User(
                accessToken = userAuthRepository.accessToken ?: "",
                deviceId = deviceIdFeature.getDeviceId(),
            )
        } else {
            if (userAuthRepository.loginMethod == LoginMethod.Anonym) {
                AuthData.User(
                    accessToken = userAuthRepository.accessToken ?: "",
                    deviceId = deviceIdFeature.getDeviceId(),
                )
            } else {
                AuthData.Anonymus(
                    accessToken = anonymousAuthRepository.fetchAnonymousId(),
                    deviceId = deviceIdFeature.getDeviceId(),
                )
            }
        }
    }

    fun setAccountData(accountData: UserAccountData) {
        userAuthRepository.setAccountData(accountData)
    }

    fun setPersonalData(personalData: UserPersonalData) {
        userAuthRepository.setPersonalData(personalData)
    }

    /**
     * Stores the method, user id and token every time. The email is written only when the request
     * carries one, so a Google or Anonym login leaves any earlier stored email in place. The when
     * has no else branch, so a new LoginRequest subtype fails to compile until it is handled here.
     */
    fun saveLoginData(loginRequest: LoginRequest, newAuthData: UserAuthData) {
        userAuthRepository.setLoginMethod(loginRequest.method)
        userAuthRepository.setUserId(newAuthData.userId)
        userAuthRepository.setAccessToken(newAuthData.accessToken)

        val email = when (loginRequest) {
            is LoginRequest.GoogleLogin -> null
            is LoginRequest.GoogleSignUp -> null
            is LoginRequest.Anonym -> null

            is LoginRequest.WithAnonymUpgradeConfirm -> loginRequest.email
            is LoginRequest.WithEmailAndPassword -> loginRequest.email
            is LoginRequest.WithPasswordReset -> loginRequest.email
            is LoginRequest.WithRegistrationConfirmCode -> loginRequest.email
        }
        if (email != null) {
            userAuthRepository.setEmail(email)
        }
    }

    /**
     * Read once at construction, unlike the getters below, which query the repository on each
     * access.
     */
    val authState: StateFlow<AccountData> = userAuthRepository.authState

    val loginMethod: LoginMethod? get() = userAuthRepository.loginMethod

    val isAuthorized: Boolean get() = userAuthRepository.isAuthorized

    val email: String? get() = userAuthRepository.email

    val userId: String? get() = userAuthRepository.userId

    val accessToken: String? get() = userAuthRepository.accessToken

    val isPasswordSet: Boolean get() = userAuthRepository.isPasswordSet
}
