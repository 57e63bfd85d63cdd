/*
 * Immutable snapshot the transactions screen renders: rows, paging and scroll flags, an optional
 * error and a loading flag.
 */
package com.jalveno.app.widget.cointransactions.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.widget.cointransactions.ui.compose.HistoryTransactionViewState

internal data class CoinTransactionsViewState(
    val transactions: List<HistoryTransactionViewState>,
    val canLoadMoreItems: Boolean,
    val shouldScrollToTop: Boolean,
    val errorMessage: TextResource? = null,
    val loading: Boolean = false,
) {
    /**
     * True only when loading with rows already shown, e.g. loading with zero rows gives false.
     */
    val refreshing = loading && transactions.isNotEmpty()
}
