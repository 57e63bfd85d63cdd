package com.jalveno.app.sdk.api.auth.login

import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
/** Login, logout and cancel for the auth flows; exposes state and events. */
interface AuthLoginFeature {

    val state: StateFlow<LoginState>

    val events: SharedFlow<LoginEvent>

    fun login(request: LoginRequest)

    fun cancel()

    /**
     * Defaults to false, so a plain logout() call needs no argument.
     */
    fun logout(isAnonymFlow: Boolean = false)
}
