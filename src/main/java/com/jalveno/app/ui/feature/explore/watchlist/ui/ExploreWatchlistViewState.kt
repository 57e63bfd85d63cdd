/*
 * Holds one state of the watchlist screen: the filter header, coin items, whether guests see the
 * auth item, and the refresh status.
 */
package com.jalveno.app.ui.feature.explore.watchlist.ui

import com.jalveno.app.compose.feature.explore.coins.CoinItemState
import kotlinx.collections.immutable.ImmutableList

data class ExploreWatchlistViewState(
    val filter: FilterViewState,
    val content: ImmutableList<CoinItemState>,
    val shouldShowAuthItem: Boolean,
    val isRefreshing: Boolean,
)
