/*
 * The four states the sign-up store maps to SignUpState; WaitTimer carries a remaining duration
 * and Error a failure.
 */
package com.jalveno.app.sdk.feature.auth.signup.domain.redux

import com.jalveno.app.base.domain.redux.ReduxState

sealed class State : ReduxState {
    object Ready : State()
    object Loading : State()
    data class WaitTimer(val duration: Long) : State()
    data class Error(val t: Throwable) : State()
}
