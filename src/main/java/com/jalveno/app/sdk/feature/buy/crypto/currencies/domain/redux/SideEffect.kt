/*
 * Side effects the Reducer emits; DoLoad makes ReduxStore fetch currencies, passing skipCache to
 * the interactor.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal sealed class SideEffect : ReduxSideEffect {
    data class DoLoad(
        val skipCache: Boolean = true,
    ) :
        SideEffect()
}
