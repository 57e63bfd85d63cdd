/*
 * Defines the store of the signed-in user's auth fields. Setters write one field at a time and
 * properties read the fields back, while account data is also observable as a StateFlow.
 */
package com.jalveno.app.sdk.feature.auth.data.domain

import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.auth.data.entity.UserAccountData
import com.jalveno.app.sdk.api.auth.data.entity.UserPersonalData
import com.jalveno.app.sdk.api.auth.login.entity.LoginMethod

import kotlinx.coroutines.flow.StateFlow

internal interface UserAuthDataRepository {

    fun clear()

    /**
     * These setters take nullable values, so null may be stored for any of these fields.
     */
    fun setLoginMethod(loginMethod: LoginMethod?)
    fun setUserId(userId: String?)
    fun setAccessToken(accessToken: String?)
    fun setEmail(email: String?)

    fun setAccountData(data: UserAccountData)
    fun setPersonalData(data: UserPersonalData)

    val authState: StateFlow<AccountData>

    val isAuthorized: Boolean
    val email: String?
    val userId: String?
    val isPasswordSet: Boolean

    val loginMethod: LoginMethod?
    val accessToken: String?
}
