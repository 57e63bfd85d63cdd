/*
 * Declares the side effects the token reducer can request; Load asks for the token to be fetched.
 */
package com.jalveno.app.sdk.feature.kyc.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

sealed interface TokenSideEffect : ReduxSideEffect {

    object Load : ReduxSideEffect
}
