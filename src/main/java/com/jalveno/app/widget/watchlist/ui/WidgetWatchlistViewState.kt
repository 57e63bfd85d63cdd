package com.jalveno.app.widget.watchlist.ui

import com.jalveno.app.compose.feature.explore.coins.CoinItemState
import kotlinx.collections.immutable.PersistentList

/**
 * The coins the widget lists, at most five (three when signed out).
 */
data class WidgetWatchlistViewState(
    val coins: PersistentList<CoinItemState>,
)
