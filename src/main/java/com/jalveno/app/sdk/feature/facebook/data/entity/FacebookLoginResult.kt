/*
 * Holds a Facebook login result together with the optional name and email.
 */
package com.jalveno.app.sdk.feature.facebook.data.entity

import com.facebook.login.LoginResult

data class FacebookLoginResult(
    val authInfo: LoginResult,
    val fullName: String?,
    val email: String?
)
