/*
 * Actions of the sign-up store. SignUp and SignUpResend both carry SignUpParams, and each request
 * has its own success action with a SignUpResponse and error action with a Throwable.
 */
package com.jalveno.app.sdk.feature.auth.signup.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpParams
import com.jalveno.app.sdk.feature.auth.signup.domain.entity.SignUpResponse

sealed class Action : ReduxAction {
    data class SignUp(val params: SignUpParams) : Action()
    data class SignUpResend(val params: SignUpParams) : Action()
    /**
     * Cancel is a single object with no payload, so every dispatch of it is the same instance.
     */
    object Cancel : Action()
    data class SignUpSuccess(val response: SignUpResponse) : Action()
    data class SignUpError(val error: Throwable) : Action()
    data class SignUpResendSuccess(val response: SignUpResponse) : Action()
    data class SignUpResendError(val error: Throwable) : Action()
    /**
     * One second of the resend countdown has passed; secondsLeft is what remains.
     */
    data class TickTimer(val secondsLeft: Long) : Action()
}
