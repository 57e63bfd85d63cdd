/*
 * Defines the inputs that HistoryReducer handles. Some are requests: first page, reload all and a
 * change of the visible range. The others are load results, and each success carries the count it
 * asked for so the reducer can tell whether more data remains.
 */
package com.jalveno.app.features.history.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.features.exchange.domain.entity.Transaction

sealed class HistoryAction : ReduxAction {
    object LoadFirstPage : HistoryAction()
    object ReloadAll : HistoryAction()
    class ActiveRangeChanged(val activeRange: ActiveRange) : HistoryAction()
    class LoadSuccess(val data: List<Transaction>, val requestedMoreToLoad: Int) : HistoryAction()
    class FullReloadSuccess(val data: List<Transaction>, val requestedUpTo: Int) : HistoryAction()
    class LoadError(val error: Exception) : HistoryAction()
}
