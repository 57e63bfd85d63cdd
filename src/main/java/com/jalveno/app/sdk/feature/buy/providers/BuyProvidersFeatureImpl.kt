/*
 * Exposes the BuyProvidersReduxStore's state as BuyProvidersFeature and turns load() into a
 * RefreshIfNeeded action sent to that store.
 */
package com.jalveno.app.sdk.feature.buy.providers

import com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature
import com.jalveno.app.sdk.feature.buy.providers.domain.redux.BuyProvidersAction
import com.jalveno.app.sdk.feature.buy.providers.domain.redux.BuyProvidersReduxStore

import javax.inject.Inject

internal class BuyProvidersFeatureImpl @Inject constructor(
    private val store: BuyProvidersReduxStore,
) : BuyProvidersFeature {

    override val state = store.state
    private val events = store.eventFlow

    override fun load() {
        // Whether a refresh actually runs is decided by how the store handles this action.
        store.dispatch(BuyProvidersAction.RefreshIfNeeded)
    }
}
