package com.jalveno.app.sdk.api.settings.passwordchange.entity

/**
 * The one-shot outcome of a password change; the state itself only tells Idle from Loading.
 */
public sealed interface PasswordChangeEvent {

    public data class Error(val error: Throwable) : PasswordChangeEvent

    public object Success : PasswordChangeEvent
}
