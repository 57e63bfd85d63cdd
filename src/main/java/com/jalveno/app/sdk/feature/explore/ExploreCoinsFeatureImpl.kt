/*
 * Exposes the coin list store's state and turns search, paging, refresh and retry requests into
 * store calls. A search first sends the updated filter on the event bus and only then dispatches
 * RefreshFilter.
 */
package com.jalveno.app.sdk.feature.explore

import com.jalveno.app.sdk.api.explore.coins.ExploreCoinsFeature
import com.jalveno.app.sdk.feature.explore.coins.domain.FilterEventBus
import com.jalveno.app.sdk.feature.explore.coins.domain.redux.CoinsListAction
import com.jalveno.app.sdk.feature.explore.coins.domain.redux.CoinsReduxStore
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import com.jalveno.app.sdk.api.explore.coins.CoinsState

internal class ExploreCoinsFeatureImpl @Inject constructor(
    private val store: CoinsReduxStore,
    private val filterEventBus: FilterEventBus
) : ExploreCoinsFeature {

    override val state: StateFlow<CoinsState> = store.state

    override fun search(searchText: String) {
        // Copies the filter from the current state value, so every other filter field is kept and
        // only the search text changes.
        filterEventBus.sendFilter(state.value.filter.copy(searchText = searchText))
        store.dispatch(CoinsListAction.RefreshFilter)
    }

    override fun loadMore() {
        store.dispatch(CoinsListAction.LoadMore)
    }

    override fun refresh() {
        store.dispatch(CoinsListAction.Refresh)
    }

    override fun retry() {
        // Retry calls the store's refresh method directly, unlike refresh(), which dispatches the
        // Refresh action.
        store.refresh()
    }
}
