/*
 * Declares the password-reset contract: a suspending reset request, an observable email-sent
 * state, and an accessor for the email.
 */
package com.jalveno.app.sdk.api.auth.passwordreset

import com.jalveno.app.sdk.api.auth.passwordreset.entity.EmailRequestState
import com.jalveno.app.sdk.api.auth.passwordreset.entity.PasswordResetParams
import com.jalveno.app.sdk.api.auth.passwordreset.entity.ResetEmailResult
import kotlinx.coroutines.flow.StateFlow

interface PasswordResetFeature {

    /**
     * The result is either Success or an Error wrapping a PasswordResetException.
     */
    suspend fun requestReset(params: PasswordResetParams): ResetEmailResult

    val state: StateFlow<EmailRequestState>

    fun getEmail(): String

}
