package com.jalveno.app.sdk.api.auth.login

import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest

import streams.EventStream
import streams.StateStream

/** Login, logout and cancel for the auth flows; exposes state and events. */
interface AuthLoginFeature {

    fun getState(): StateStream

    fun getEvents(): EventStream

    fun login(request: LoginRequest)

    fun cancel()

    /**
     * Defaults to false, so a plain logout() call needs no argument.
     */
    fun logout(isAnonymFlow: Boolean = false)
}
