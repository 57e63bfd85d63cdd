package com.jalveno.app.sdk.api.auth.data

import kotlinx.coroutines.flow.StateFlow
import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.auth.data.entity.AuthData
import com.jalveno.app.sdk.api.auth.data.entity.UserAccountData
import com.jalveno.app.sdk.api.auth.data.entity.UserAuthData
import com.jalveno.app.sdk.api.auth.data.entity.UserPersonalData
import com.jalveno.app.sdk.api.auth.login.entity.LoginMethod
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest

interface AuthDataFeature {

    fun logout()

    /**
     * Receives the login request together with the new user id and access token.
     */
    fun updateAuthData(loginRequest: LoginRequest, newAuthData: UserAuthData)

    fun updateAccountData(accountData: UserAccountData)

    /**
     * Unlike the other updates here, this one suspends, so it must be called from a coroutine.
     * Returns the fresh auth data (access token and device id).
     */
    suspend fun refreshAccount(): AuthData

    fun updatePersonalData(personalData: UserPersonalData)

    fun isLoggedIn(): Boolean

    fun isAuthorized(): Boolean

    fun getUserId(): String?

    fun getAccessToken(): String?

    fun isAnonymous(): Boolean

    val accountData: StateFlow<AccountData>

    val loginMethod: LoginMethod?

}
