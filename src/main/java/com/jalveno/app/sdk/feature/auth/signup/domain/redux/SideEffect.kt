/*
 * Lists the effects the sign-up reducer asks for: starting a sign-up or resend with its params,
 * reporting their responses, cancelling, and starting or stopping the resend timer.
 */
package com.jalveno.app.sdk.feature.auth.signup.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.auth.signup.entity.SignUpParams
import com.jalveno.app.sdk.feature.auth.signup.domain.entity.SignUpResponse

sealed class SideEffect : ReduxSideEffect {
    data class SignUpStart(val params: SignUpParams) : SideEffect()
    data class SignUpDone(val response: SignUpResponse) : SideEffect()
    data class SignUpResendStart(val params: SignUpParams) : SideEffect()
    data class SignUpResendDone(val response: SignUpResponse) : SideEffect()
    object SignUpCancel : SideEffect()
    object StartTimer : SideEffect()
    object StopTimer : SideEffect()
}
