/*
 * Exposes the currencies Redux store as CryptoCurrenciesFeature. It passes state and events
 * straight through from the store, and its methods only dispatch actions, leaving the work to the
 * store.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies

import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.feature.cryptocurrencies.domain.redux.CurrenciesAction
import com.jalveno.app.sdk.feature.cryptocurrencies.domain.redux.CurrenciesReduxStore
import javax.inject.Inject

@Suppress("Unused") // dynamically created
internal class CryptoCurrenciesFeatureImpl @Inject constructor(
    private val reduxStore: CurrenciesReduxStore,
) : CryptoCurrenciesFeature {
    override val state = reduxStore.state
    override val events = reduxStore.events

    /**
     * load dispatches ForceRefresh while refresh dispatches Refresh; the store decides how the two
     * differ.
     */
    override fun load() {
        reduxStore.dispatch(CurrenciesAction.ForceRefresh)
    }

    override fun refresh() {
        reduxStore.dispatch(CurrenciesAction.Refresh)
    }
}
