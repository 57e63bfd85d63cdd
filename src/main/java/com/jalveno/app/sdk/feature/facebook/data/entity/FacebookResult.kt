package com.jalveno.app.sdk.feature.facebook.data.entity

import com.facebook.FacebookException

/**
 * The outcome of one Facebook login, as the SDK callback reports it.
 */
internal sealed interface FacebookResult {
    data class LoginSuccess(val result: FacebookLoginResult) : FacebookResult
    object Cancel : FacebookResult
    data class Error(val exception: FacebookException) : FacebookResult
}
