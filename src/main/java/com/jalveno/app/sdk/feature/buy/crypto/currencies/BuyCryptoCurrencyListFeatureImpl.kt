/*
 * Exposes the currency-list feature by forwarding to a ReduxStore: its state is the store's state,
 * and both calls just dispatch an action for the store to handle.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies

import com.jalveno.app.sdk.api.buy.currency.crypto.BuyCryptoCurrencyListFeature
import com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.redux.Action
import com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.redux.ReduxStore
import javax.inject.Inject

class BuyCryptoCurrencyListFeatureImpl @Inject constructor(
    private val store: ReduxStore
) : BuyCryptoCurrencyListFeature {

    /**
     * Read once at construction, so this property keeps the object the store held at that time.
     */
    override val state = store.state

    override fun loadCurrencies() = store.dispatch(Action.Refresh)

    override fun refresh() = store.dispatch(Action.RefreshIfEmpty)
}
