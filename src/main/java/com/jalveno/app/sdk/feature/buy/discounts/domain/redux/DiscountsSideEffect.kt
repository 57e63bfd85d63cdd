package com.jalveno.app.sdk.feature.buy.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal sealed class DiscountsSideEffect : ReduxSideEffect {
    /**
     * Load extends ReduxSideEffect directly and is abstract. handleSideEffect matches any subclass
     * of it by type.
     */
    abstract class Load : ReduxSideEffect
}
