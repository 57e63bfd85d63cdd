package com.jalveno.app.widget.cointransactions.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The coin transactions list's view model: abstract so previews can pass a fixed-value stub
 * instead of the injected implementation.
 */
internal abstract class CoinTransactionsViewModel : ViewModel() {
    abstract val viewState: StateFlow<CoinTransactionsViewState>

    abstract fun onStart()
    abstract fun onResume()
    abstract fun onTransaction(id: String)
    abstract fun onExchange()
    abstract fun onRetry()
    abstract fun onRefresh()
    abstract fun onLoadMore()
    abstract fun onScrolledToTop()

    companion object {
        /** An empty list that ignores every action, for previews. */
        fun preview(): CoinTransactionsViewModel = object : CoinTransactionsViewModel() {
            override val viewState = MutableStateFlow(CoinTransactionsViewState(emptyList(), false, false))
            override fun onStart() = Unit
            override fun onResume() = Unit
            override fun onTransaction(id: String) = Unit
            override fun onExchange() = Unit
            override fun onRetry() = Unit
            override fun onRefresh() = Unit
            override fun onLoadMore() = Unit
            override fun onScrolledToTop() = Unit
        }
    }
}
