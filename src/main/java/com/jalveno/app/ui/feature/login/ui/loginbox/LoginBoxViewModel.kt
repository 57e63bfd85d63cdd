/*
 * Keeps the login form text and the panel's view state in Compose state, so the UI recomposes when
 * either changes. On creation it starts two collectors. One maps each emitted auth LoginState to a
 * view state. The other turns error events into an error view state. Calling login sends the
 * current email and password to the auth feature; the outcome comes back only through those two
 * flows.
 */
package com.jalveno.app.ui.feature.login.ui.loginbox

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginBoxViewModel @Inject constructor(
    private val authLoginFeature: AuthLoginFeature,
    private val authDataFeature: AuthDataFeature
) : LoginBoxViewModelI() {

    /**
     * The starting value is chosen right away from isAuthorized, so an already signed-in user sees
     * the logout button before any flow emits.
     */
    private val viewStateHolder = mutableStateOf<LoginBoxViewState>(initialViewState())
    private val loginState = mutableStateOf("")
    private val passwordState = mutableStateOf("")

    /**
     * Both collectors run in viewModelScope, so they stop when the view model is cleared.
     */
    init {
        observeLoginState()
        observerLoginEvents()
    }

    override fun cancelLogin() {
        authLoginFeature.cancel()
    }

    override fun logout() {
        authLoginFeature.logout()
    }

    /**
     * The result is not returned here; loading, success or failure arrive later through the state
     * and event collectors.
     */
    override fun login() {
        loginRequest(login, password)
    }

    private fun loginRequest(login: String, pass: String) {
        authLoginFeature.login(LoginRequest.WithEmailAndPassword(login, pass))
    }

    override val viewState: LoginBoxViewState
        get() = viewStateHolder.value

    fun setViewState(state: LoginBoxViewState) {
        viewStateHolder.value = state
    }

    override val login: String
        get() = loginState.value

    override fun setLogin(login: String) {
        loginState.value = login
    }

    override val password: String
        get() = passwordState.value

    override fun setPassword(password: String) {
        passwordState.value = password
    }

    private fun initialViewState() =
        if (authDataFeature.isAuthorized()) LoginBoxViewState.LoginSuccess else LoginBoxViewState.NotLogined


    /**
     * Each state emission overwrites the view state, including a LoginError set earlier by an
     * event.
     */
    private fun observeLoginState() {
        viewModelScope.launch {
            authLoginFeature.state.collect {
                setViewState(toViewState(it))
            }

        }
    }

    private fun observerLoginEvents() {
        viewModelScope.launch {
            authLoginFeature.events.collect {
                onLoginEvent(it)
            }
        }
    }

    /**
     * Only Error changes the view; the other events are ignored because the state flow already
     * carries the matching state change.
     */
    private fun onLoginEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.Success, is LoginEvent.SuccessLogout -> {}

            is LoginEvent.Error -> {
                // For example, an error of class IOException with message "timeout" is shown as
                // "IOException (timeout)".
                setViewState(
                    LoginBoxViewState.LoginError("${event.error::class.java.simpleName} (${event.error.message})")
                )
            }

            is LoginEvent.SuccessAnonymUpgradeConfirm -> {}
        }
    }

}

fun toViewState(state: LoginState): LoginBoxViewState {
    return state.mapToViewState()
}

/**
 * AuthorizedAnonym maps to NotLogined, so an anonymous session still shows the login form.
 */
private fun LoginState.mapToViewState(): LoginBoxViewState {
    return when (this) {
        is LoginState.Unauthorized -> LoginBoxViewState.NotLogined
        is LoginState.Loading -> LoginBoxViewState.LoginProgress
        is LoginState.Authorized -> LoginBoxViewState.LoginSuccess
        is LoginState.AuthorizedAnonym -> LoginBoxViewState.NotLogined
    }
}
