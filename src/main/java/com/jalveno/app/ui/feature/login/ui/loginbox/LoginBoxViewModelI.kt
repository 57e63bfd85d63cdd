package com.jalveno.app.ui.feature.login.ui.loginbox

import androidx.lifecycle.ViewModel

/**
 * What LoginBoxRoot reads and calls: the view state, the typed email and password, and the actions.
 */
abstract class LoginBoxViewModelI : ViewModel() {
    abstract val viewState: LoginBoxViewState
    abstract val login: String
    abstract val password: String
    abstract fun setLogin(login: String)
    abstract fun setPassword(password: String)
    abstract fun login()
    abstract fun cancelLogin()
    abstract fun logout()
}
