package com.jalveno.app.sdk.feature.buy.country.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal sealed class SideEffect : ReduxSideEffect {
    /**
     * Abstract and stateless. handleSideEffect treats any subclass as a load request.
     */
    internal abstract class DoLoad : SideEffect()
}
