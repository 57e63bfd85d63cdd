package com.jalveno.app.sdk.feature.buy.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal sealed class DiscountsSideEffect : ReduxSideEffect {
    /**
     * Stateless. handleSideEffect treats it as a load request.
     */
    object Load : DiscountsSideEffect()
}
