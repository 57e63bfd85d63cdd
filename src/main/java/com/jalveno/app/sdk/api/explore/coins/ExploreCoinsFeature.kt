/*
 * Coin list state as a StateFlow, with load-more, refresh, search and retry commands.
 */
package com.jalveno.app.sdk.api.explore.coins

import kotlinx.coroutines.flow.StateFlow
interface ExploreCoinsFeature {
    val state: StateFlow<CoinsState>
    fun loadMore()
    fun refresh()
    fun search(searchText: String)
    fun retry()
}
