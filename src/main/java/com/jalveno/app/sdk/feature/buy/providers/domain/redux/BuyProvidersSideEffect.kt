/*
 * Side effect that makes the store start a provider load.
 */
package com.jalveno.app.sdk.feature.buy.providers.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

sealed interface BuyProvidersSideEffect : ReduxSideEffect {
    object Load : BuyProvidersSideEffect
}
