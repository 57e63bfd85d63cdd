package com.jalveno.app.sdk.feature.currencies

import com.jalveno.app.sdk.api.currencies.fiat.FiatCurrenciesFeature
import com.jalveno.app.sdk.feature.currencies.domain.redux.Action
import com.jalveno.app.sdk.feature.currencies.domain.redux.ReduxStore
import javax.inject.Inject

/**
 * Implementation of FiatCurrenciesFeature.
 */
internal class FiatCurrenciesFeatureImpl @Inject constructor(
    private val store: ReduxStore
) : FiatCurrenciesFeature {

    override val state = store.state

    /**
     * Forces a refresh of the fiat currencies data.
     */
    override fun refresh() {
        // Always reloads, whatever data is already held.
        store.dispatch(Action.ForceRefresh)
    }

    /**
     * Refreshes the fiat currencies data if none is loaded yet.
     */
    override fun retry() {
        // Unlike refresh, this does nothing once data is loaded.
        store.dispatch(Action.RefreshIfEmpty)
    }

}
