package com.jalveno.app.ui.feature.auth.ui.auth

import com.jalveno.app.ui.feature.auth.ui.login.LogInScreenParams
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpScreenParams

/**
 * The auth screen: the selected page (an AuthPage ordinal) and the params of its two pages.
 */
data class AuthViewState(
    val selectedTab: Int,
    val loginParams: LogInScreenParams,
    val signUpParams: SignUpScreenParams,
)
