/*
 * Implements the public sign-up feature by forwarding each call to SignUpReduxStore, whose state
 * and events it exposes as they are, and by reporting analytics through AppEventsFeature. Both
 * signUp and retry log the same email sign-up event after the store call returns, while retry maps
 * to the store's resend and cancel reaches the store without logging anything.
 */
package com.jalveno.app.sdk.feature.auth.signup

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.SignUpMethod
import com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpParams
import com.jalveno.app.sdk.feature.auth.signup.domain.redux.SignUpReduxStore
import javax.inject.Inject

internal class AuthSignUpFeatureImpl @Inject constructor(
    private val signUpStore: SignUpReduxStore,
    private val appEvents: AppEventsFeature,
) : AuthSignUpFeature {

    override fun getState() = signUpStore.state
    override fun getEvents() = signUpStore.events

    override fun signUp(params: SignUpParams) {
        signUpStore.signUp(params)
        appEvents.logEvent(AppEvent.AuthSignUpWithMethod(SignUpMethod.EMAIL))
    }

    override fun retry() {
        signUpStore.resend()
        appEvents.logEvent(AppEvent.AuthSignUpWithMethod(SignUpMethod.EMAIL))
    }

    override fun cancel() {
        signUpStore.cancel()
    }
}
