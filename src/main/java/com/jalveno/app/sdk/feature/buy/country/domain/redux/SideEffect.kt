package com.jalveno.app.sdk.feature.buy.country.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal sealed class SideEffect : ReduxSideEffect {
    /**
     * Stateless. handleSideEffect treats it as a load request.
     */
    object DoLoad : SideEffect()
}
