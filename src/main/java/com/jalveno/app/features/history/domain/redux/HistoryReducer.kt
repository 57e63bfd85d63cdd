/*
 * Turns history actions into new HistoryState values and emits side effects that ask for data to
 * be fetched. LoadFirstPage, ReloadAll and a range change near the end of the loaded data set
 * loading and emit LoadMore or ReloadAllUpTo. The success actions that follow replace the whole
 * list and derive hasMoreData by comparing how many items came back with how many were asked for.
 * Each state produced through the normal path is logged.
 */
package com.jalveno.app.features.history.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.utils.isDebugBuild
import com.jalveno.app.utils.isStagingBuild
import com.valsarex.system.utils.log
import com.jalveno.app.base.domain.redux.ReduxReducer

class HistoryReducer : ReduxReducer<HistoryState> {

    /**
     * Items asked for per page, chosen once per reducer by build type: debug 15, staging 207,
     * others 100.
     */
    private val pageSize: Int = run {
        if (isDebugBuild()) 15
        else if (isStagingBuild()) 207
        else 100
    }

    override fun invoke(
        action: ReduxAction,
        state: HistoryState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): HistoryState {
        val historyState = state
        return historyState
            .run {
                when (action) {
                    is HistoryAction.LoadFirstPage -> {
                        historyState.copy(loading = true)
                            .also {
                                sideEffectListener(HistorySideEffect.LoadMore(pageSize))
                            }
                    }
                    is HistoryAction.ReloadAll -> {
                        historyState.copy(loading = true)
                            .also {
                                if (historyState.data.isEmpty()) {
                                    sideEffectListener(HistorySideEffect.LoadMore(pageSize))
                                } else {
                                    // Rounds the loaded count down to whole pages and adds one
                                    // page, so the reload refetches everything shown plus room for
                                    // more. With pageSize 100 and 250 items, 250 / 100 = 2 and (2
                                    // + 1) * 100 = 300; with exactly 200 items it also asks for
                                    // 300.
                                    sideEffectListener(HistorySideEffect.ReloadAllUpTo((historyState.data.size / pageSize + 1) * pageSize))
                                }
                            }
                    }
                    is HistoryAction.ActiveRangeChanged -> {
                        // A range with a negative bound, or with from after to, is ignored, as is
                        // a range equal to the current one. These returns leave invoke directly,
                        // so the log calls below are skipped.
                        if (action.activeRange.from < 0 || action.activeRange.to < 0 || action.activeRange.from > action.activeRange.to) {
                            return historyState
                        } else if (historyState.activeRange == action.activeRange) {
                            return historyState
                        } else {
                            historyState.copy(activeRange = action.activeRange)
                                .run {
                                    // Load the next page once the visible range comes within 5 items of the loaded data's end
                                    if (hasMoreData && !loading && (action.activeRange.to + 5) > data.size) {
                                        sideEffectListener(HistorySideEffect.LoadMore(pageSize))
                                        // Returns from invoke with loading set, so a further range
                                        // change before the result arrives fails the !loading
                                        // check and cannot emit another LoadMore; this return also
                                        // skips the logging.
                                        return copy(loading = true, activeRange = action.activeRange)
                                    } else {
                                        copy(activeRange = action.activeRange)
                                    }
                                }
                        }
                    }
                    is HistoryAction.LoadSuccess -> {
                        // The response replaces the whole list, so more data is assumed only if it
                        // reached the old size plus the requested page. With 100 items loaded and
                        // 100 more asked for, receiving 200 gives true and receiving 150 gives
                        // false.
                        val hasMoreData = (historyState.data.size + action.requestedMoreToLoad) <= action.data.size
                        historyState.copy(data = action.data, error = null, loading = false, hasMoreData = hasMoreData)
                            .also {
                                sideEffectListener(HistorySideEffect.LoadOrRefreshOrLoadMoreSuccess)
                            }
                    }
                    is HistoryAction.FullReloadSuccess -> {
                        // The reload counts as full when all requestedUpTo items came back: asking
                        // for 300 and getting 300 keeps paging on, while getting 280 ends it.
                        val hasMoreData = action.requestedUpTo <= action.data.size
                        historyState.copy(data = action.data, error = null, loading = false, hasMoreData = hasMoreData)
                            .also {
                                sideEffectListener(HistorySideEffect.LoadOrRefreshOrLoadMoreSuccess)
                            }
                    }
                    is HistoryAction.LoadError -> {
                        // Keeps the existing data and hasMoreData, so the list stays alongside the
                        // error. Clearing loading lets a later range change emit LoadMore again
                        // while hasMoreData is still true.
                        historyState.copy(error = action.error, loading = false)
                    }
                    else -> historyState
                }
            }
            .also {
                log("History redux: action = $action")
                log("History redux: $it")
            }
    }
}
