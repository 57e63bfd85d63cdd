/*
 * Immutable snapshot of the history list: the loaded transactions, the last error, whether a
 * request is running, whether more pages may exist, and the visible range.
 */
package com.jalveno.app.features.history.domain.redux

import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.features.exchange.domain.entity.Transaction

data class HistoryState(
    val data: List<Transaction> = emptyList(),
    val error: Exception? = null,
    val loading: Boolean = false,
    val hasMoreData: Boolean = false,
    val activeRange: ActiveRange = ActiveRange(0, 0)
) : ReduxState
