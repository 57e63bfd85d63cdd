/*
 * Four singleton login states; only Authorized counts as authorized, so AuthorizedAnonym yields
 * isAuthorized false.
 */
package com.jalveno.app.sdk.api.auth.login.entity

sealed class LoginState {
    data object Loading : LoginState()
    data object AuthorizedAnonym : LoginState()
    data object Authorized : LoginState()
    data object Unauthorized : LoginState()
}

val LoginState.isAuthorized get() = this is LoginState.Authorized
