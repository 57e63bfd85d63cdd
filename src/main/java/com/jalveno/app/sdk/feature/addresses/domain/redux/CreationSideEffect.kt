/*
 * The single side-effect request CreationReducer emits when the draft should be created.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

sealed interface CreationSideEffect : ReduxSideEffect {
    object CreateAddress : CreationSideEffect
}
