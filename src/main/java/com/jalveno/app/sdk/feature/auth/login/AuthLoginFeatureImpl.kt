/*
 * Exposes login as a feature by forwarding calls and state to LoginReduxStore. It also logs
 * analytics for some login requests and keeps the session feature in step with the login state.
 * Two collectors started in the constructor run in EnvCoroutineScope until that scope ends. One
 * turns login states into session events. The other logs the user out when the session reports
 * Unauthorized while login still looks authorized.
 */
package com.jalveno.app.sdk.feature.auth.login

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.LogInMethod
import com.jalveno.app.sdk.api.appevents.entity.SignUpMethod
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.auth.login.domain.redux.LoginReduxStore

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import javax.inject.Inject

internal class AuthLoginFeatureImpl @Inject constructor(
    private val loginReduxStore: LoginReduxStore,
    private val sessionFeature: SessionFeature,
    private val envCoroutineScope: EnvCoroutineScope,
    private val appEventsFeature: AppEventsFeature,
) : AuthLoginFeature {

    override val state: StateFlow<LoginState> = loginReduxStore.state
    override val events = loginReduxStore.events

    /**
     * Both observers start as soon as the object is constructed. Because they collect StateFlows,
     * each reacts first to the current value and then to every later distinct value.
     */
    init {
        observeLoginToSession()
        observeSessionEvents()
    }

    /**
     * The analytics event is logged after the request is handed to the store and does not depend
     * on the login result.
     */
    override fun login(request: LoginRequest) {
        loginReduxStore.login(request)
        trackLoginEvent(request)
    }

    /**
     * Only email login, Google login and Google sign-up produce an event, and the other request
     * kinds log nothing. The exhaustive when forces a choice for any new request type.
     */
    private fun trackLoginEvent(loginRequest: LoginRequest) {
        when (loginRequest) {
            is LoginRequest.WithEmailAndPassword -> {
                appEventsFeature.logEvent(
                    AppEvent.AuthLogInWithMethod(
                        method = LogInMethod.EMAIL
                    )
                )
            }
            is LoginRequest.GoogleLogin -> {
                appEventsFeature.logEvent(
                    AppEvent.AuthLogInWithMethod(
                        method = LogInMethod.GOOGLE
                    )
                )
            }
            is LoginRequest.GoogleSignUp -> {
                appEventsFeature.logEvent(
                    AppEvent.AuthSignUpWithMethod(
                        method = SignUpMethod.GOOGLE
                    )
                )
            }
            is LoginRequest.Anonym,
            is LoginRequest.WithAnonymUpgradeConfirm,
            is LoginRequest.WithPasswordReset,
            is LoginRequest.WithRegistrationConfirmCode,
            -> Unit
        }
    }

    override fun cancel() {
        loginReduxStore.cancelLogin()
    }

    override fun logout(isAnonymFlow: Boolean) {
        loginReduxStore.logout(isAnonymFlow)
    }

    private fun observeLoginToSession() {
        state.onEach { loginState ->
            when (loginState) {
                LoginState.Authorized -> sessionFeature.sendEvent(SessionEvent.Authorized)
                LoginState.AuthorizedAnonym -> sessionFeature.sendEvent(SessionEvent.AuthorizedAnonym)
                // Loading is not forwarded, so only settled login states reach the session.
                LoginState.Loading -> Unit
                LoginState.Unauthorized -> sessionFeature.sendEvent(SessionEvent.Unauthorized)
            }
        }.launchIn(envCoroutineScope)
    }

    private fun observeSessionEvents() {
        sessionFeature.state.onEach { sessionEvent ->
            if (sessionEvent == SessionEvent.Unauthorized && loginReduxStore.state.value.isAuthorized) {
                // Passing isLogoutOnError = true tells the store this logout comes from the
                // session, not from a user request. The isAuthorized check limits it to the case
                // where the session and the login state disagree.
                loginReduxStore.logout(isAnonymFlow = false, isLogoutOnError = true)
            }
        }.launchIn(envCoroutineScope)
    }
}
