/*
 * Sign-up contract: observe state and one-off events, start sign-up with params, then retry or
 * cancel.
 */
package com.jalveno.app.sdk.api.auth.signup

import com.jalveno.app.sdk.api.auth.signup.entity.SignUpEvent
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpParams
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface AuthSignUpFeature {

    fun getState(): StateFlow<SignUpState>

    /**
     * Events use a SharedFlow rather than a StateFlow, so they expose no current value.
     */
    fun getEvents(): SharedFlow<SignUpEvent>

    fun signUp(params: SignUpParams)

    fun retry()

    fun cancel()

}
