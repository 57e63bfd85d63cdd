/*
 * Reset email status: not sent, or sent with a timeout end in milliseconds.
 */
package com.jalveno.app.sdk.api.auth.passwordreset.entity

sealed interface EmailRequestState {

    object NotSent : EmailRequestState

    data class Sent(val timeoutEndMs: Long) : EmailRequestState

}
