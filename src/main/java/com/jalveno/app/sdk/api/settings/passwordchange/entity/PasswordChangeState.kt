package com.jalveno.app.sdk.api.settings.passwordchange.entity

/**
 * Sealed, so every exhaustive when must gain a branch when a state is added.
 */
public sealed interface PasswordChangeState {

    /**
     * The feature is idle.
     */
    public object Idle : PasswordChangeState

    /**
     * The password change operation is in progress.
     */
    public object Loading : PasswordChangeState
}
