package com.jalveno.app.sdk.api.explore.coins

import i90.p0_2

/**
 * state carries both the current filter and its content as one value.
 */
interface ExploreCoinsFeature {
    val state: p0_2<CoinsState>
    fun loadMore()
    fun refresh()
    fun search(searchText: String)
    fun retry()
}
