/*
 * Turns successful logins into analytics app events. observeEvents starts a collector on the login
 * event flow in the env scope and passes each success to publishLoginEvent. That method reads the
 * current user id and picks a log-in or sign-up event from the kind of request. Errors, logouts
 * and anonymous upgrade confirmations produce nothing. Each call to observeEvents starts another
 * collector, so calling it twice would log every event twice.
 */
package com.jalveno.app.sdk.feature.appevents.collect.domain

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.LogInMethod
import com.jalveno.app.sdk.api.appevents.entity.SignUpMethod
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class AuthObserverInteractor @Inject constructor(
    private val authData: AuthDataFeature,
    private val envScope: EnvCoroutineScope,
    private val authLogin: AuthLoginFeature,
    private val appEvents: AppEventsFeature
) {

    private fun publishLoginEvent(event: LoginEvent.Success) {
        // The id is read from auth data when the event arrives, not taken from the event; a
        // missing id still sends the event, with an empty string.
        val userId = authData.getUserId().orEmpty()
        // Confirm-code registration and anonymous upgrade count as email sign-ups, while
        // email-and-password login and password reset count as email log-ins; an anonymous login
        // maps to null and is dropped below.
        val event = when (event.request) {
            is LoginRequest.Anonym -> null
            is LoginRequest.GoogleLogin -> {
                AppEvent.AuthLogInSuccess(
                    userId = userId,
                    method = LogInMethod.GOOGLE
                )
            }

            is LoginRequest.GoogleSignUp -> {
                AppEvent.AuthSignUpSuccess(userId, SignUpMethod.GOOGLE)
            }

            is LoginRequest.WithAnonymUpgradeConfirm -> {
                AppEvent.AuthSignUpSuccess(userId, SignUpMethod.EMAIL)
            }

            is LoginRequest.WithEmailAndPassword,
            is LoginRequest.WithPasswordReset -> {
                AppEvent.AuthLogInSuccess(userId, LogInMethod.EMAIL)
            }

            is LoginRequest.WithRegistrationConfirmCode -> {
                AppEvent.AuthSignUpSuccess(userId, SignUpMethod.EMAIL)
            }
        }

        if (event == null) return
        appEvents.logEvent(event)
    }

    fun observeEvents() {
        authLogin.events.onEach { event ->
            when (event) {
                is LoginEvent.Error -> Unit
                is LoginEvent.Success -> publishLoginEvent(event)
                is LoginEvent.SuccessAnonymUpgradeConfirm -> Unit
                is LoginEvent.SuccessLogout -> Unit
            }
        }.launchIn(envScope)
    }

}
