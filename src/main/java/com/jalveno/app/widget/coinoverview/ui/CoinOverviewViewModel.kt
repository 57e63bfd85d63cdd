package com.jalveno.app.widget.coinoverview.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The coin overview's view model: abstract so previews can pass a fixed-value stub instead of the
 * injected implementation.
 */
internal abstract class CoinOverviewViewModel : ViewModel() {
    abstract val uiState: StateFlow<CoinOverviewViewState>

    abstract fun onBuy()
    abstract fun onExchange()
    abstract fun onRefresh()
    abstract fun onShowMoreAboutCoin()
    abstract fun onShowMoreMarketStatistics()
    abstract fun onShowWebsite()
    abstract fun onShowWhitepaper()
}
