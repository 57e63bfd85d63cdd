package com.jalveno.app.sdk.feature.buy.country

import com.jalveno.app.sdk.api.buy.countries.BuyCountryFeature
import com.jalveno.app.sdk.feature.buy.country.domain.redux.ReduxStore
import javax.inject.Inject

/**
 * Holds the store's state and side-effect flows, captured once at construction.
 */
class BuyCountryFeatureImpl @Inject constructor(
    private val reduxStore: ReduxStore
) : BuyCountryFeature {

    private val stateFlow = reduxStore.stateFlow

    private val sideEffectFlow = reduxStore.sideEffectFlow

}
