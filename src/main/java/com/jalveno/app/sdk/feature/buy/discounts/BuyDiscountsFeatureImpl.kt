package com.jalveno.app.sdk.feature.buy.discounts

import com.jalveno.app.sdk.api.buy.discounts.BuyDiscountsFeature
import com.jalveno.app.sdk.feature.buy.discounts.domain.redux.DiscountsAction
import com.jalveno.app.sdk.feature.buy.discounts.domain.redux.DiscountsReduxStore

import javax.inject.Inject

internal class BuyDiscountsFeatureImpl @Inject constructor(
    private val store: DiscountsReduxStore
) : BuyDiscountsFeature {

    /**
     * Read once from the injected store when this feature is constructed, which starts the load.
     */
    override val state = store.getState()

    init {
        store.dispatch(DiscountsAction.Load)
    }
}
