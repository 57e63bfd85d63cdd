/*
 * States of a login box: not logged in, in progress, succeeded, or failed with a message.
 */
package com.jalveno.app.ui.feature.login.ui.loginbox

sealed class LoginBoxViewState {
    object LoginProgress : LoginBoxViewState()
    object LoginSuccess : LoginBoxViewState()
    object NotLogined : LoginBoxViewState()
    data class LoginError(
        val error: String
    ) : LoginBoxViewState()
}
