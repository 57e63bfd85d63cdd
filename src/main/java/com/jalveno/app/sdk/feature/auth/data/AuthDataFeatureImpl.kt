/*
 * Exposes the auth data API by passing every call straight to AuthDataInteractor, which holds the
 * state and does the work. Reads such as user id, token and login method are answered from
 * interactor properties each time they are called. Writes (logout, login data, account and
 * personal data) are forwarded unchanged. refreshAccount suspends on the interactor's fetch.
 */
package com.jalveno.app.sdk.feature.auth.data

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.UserAccountData
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.data.entity.UserPersonalData
import com.jalveno.app.sdk.api.auth.login.entity.LoginMethod
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.feature.auth.data.domain.AuthDataInteractor

import javax.inject.Inject

internal class AuthDataFeatureImpl @Inject constructor(
    private val interactor: AuthDataInteractor
) : AuthDataFeature {

    /**
     * Read once at construction, so accountData always hands out this same reference rather than
     * reading interactor.authState again.
     */
    private val dataFlow = interactor.authState

    override val accountData
        get() = dataFlow

    /**
     * Derived from loginMethod, so a null login method counts as not anonymous.
     */
    override fun isAnonymous(): Boolean = loginMethod == LoginMethod.Anonym

    override val loginMethod: LoginMethod?
        get() = interactor.loginMethod

    override fun getUserId(): String? = interactor.userId

    /**
     * Answers from isPasswordSet, a different interactor property from the one isAuthorized uses
     * below.
     */
    override fun isLoggedIn(): Boolean = interactor.isPasswordSet

    override fun getAccessToken(): String? = interactor.accessToken

    override fun isAuthorized(): Boolean = interactor.isAuthorized

    override fun logout() {
        interactor.clearAuthData()
    }

    override suspend fun refreshAccount() = interactor.getAuthData()

    override fun updateAuthData(loginRequest: LoginRequest, newAuthData: UserAuthData) {
        interactor.saveLoginData(loginRequest, newAuthData)
    }

    override fun updateAccountData(accountData: UserAccountData) {
        interactor.setAccountData(accountData)
    }

    override fun updatePersonalData(personalData: UserPersonalData) {
        interactor.setPersonalData(personalData)
    }
}
