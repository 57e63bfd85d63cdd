/*
 * Groups the login state, the optional login method, the account info state and the account data
 * into one value; loginMethod is the only field that may be null.
 */
package com.jalveno.app.widget.auth.welcome.domain.entity

import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.auth.login.entity.LoginMethod
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoState

internal data class DetectModeData(
    val loginState: LoginState,
    val loginMethod: LoginMethod?,
    val accountInfoState: AccountInfoState,
    val accountData: AccountData
)
