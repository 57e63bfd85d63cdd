/*
 * View model contract for the watchlist widget: a full UI state flow, a reduced visibility flow,
 * and handlers for clicking a coin and opening the watchlist.
 */
package com.jalveno.app.widget.watchlist.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.widget.watchlist.WatchlistState
import kotlinx.coroutines.flow.StateFlow

abstract class WatchlistWidgetViewModel : ViewModel() {
    abstract val watchlistState: StateFlow<WatchlistState>
    abstract val uiState: StateFlow<WidgetWatchlistViewState>
    abstract fun onCoinClick(ticker: String)
    abstract fun onOpenExplore()
}
