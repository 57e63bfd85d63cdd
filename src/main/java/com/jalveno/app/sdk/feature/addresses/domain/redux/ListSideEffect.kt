/*
 * Side-effect request, emitted by ListReducer, to load the address list.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

sealed interface ListSideEffect : ReduxSideEffect {
    object LoadAddresses : ListSideEffect
}
