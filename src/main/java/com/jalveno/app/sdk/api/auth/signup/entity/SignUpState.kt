/*
 * Sign-up states, each holding nullable params; WaitTimer adds the seconds left and Error adds the
 * failure.
 */
package com.jalveno.app.sdk.api.auth.signup.entity

sealed interface SignUpState {

    data class WaitTimer(
        val params: SignUpParams?,
        val leftSec: Long,
    ) : SignUpState

    data class Loading(
        val params: SignUpParams?,
    ) : SignUpState

    data class Ready(
        val params: SignUpParams?,
    ) : SignUpState

    /**
     * Holds any Throwable, not only a SignUpException.
     */
    data class Error(
        val params: SignUpParams?,
        val t: Throwable,
    ) : SignUpState

}
