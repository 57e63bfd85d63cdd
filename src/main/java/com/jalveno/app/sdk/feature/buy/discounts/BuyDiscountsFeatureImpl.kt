package com.jalveno.app.sdk.feature.buy.discounts

import com.jalveno.app.sdk.api.buy.discounts.BuyDiscountsFeature
import com.jalveno.app.sdk.feature.buy.discounts.domain.redux.DiscountsReduxStore

import javax.inject.Inject

internal class BuyDiscountsFeatureImpl @Inject constructor(
    private val store: DiscountsReduxStore
) : BuyDiscountsFeature {

    /**
     * Read once from the injected store when this feature is constructed.
     */
    private val state = store.state
}
