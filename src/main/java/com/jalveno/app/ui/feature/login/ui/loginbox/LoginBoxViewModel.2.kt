package com.jalveno.app.ui.feature.login.ui.loginbox

import com.jalveno.app.sdk.api.auth.login.entity.LoginState

fun toViewState(state: LoginState): LoginBoxViewState {
    return state.mapToViewState()
}

private fun LoginState.mapToViewState(): LoginBoxViewState {
    // AuthorizedAnonym maps to NotLogined, so anonymous sessions show the box as logged out; this
    // mapping never yields LoginError.
    return when (this) {
        is LoginState.Unauthorized -> LoginBoxViewState.NotLogined
        is LoginState.Loading -> LoginBoxViewState.LoginProgress
        is LoginState.Authorized -> LoginBoxViewState.LoginSuccess
        is LoginState.AuthorizedAnonym -> LoginBoxViewState.NotLogined
    }
}
