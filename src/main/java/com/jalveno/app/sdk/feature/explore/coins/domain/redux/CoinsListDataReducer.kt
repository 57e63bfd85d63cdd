/*
 * Computes the next coins-list state from the current state and an action, and reports at most one
 * side effect per call through a listener. Load requests move the state into a loading or
 * refreshing variant and keep any data already held. DataDidLoad replaces the state with the
 * result. DataLoadError falls back to plain data or an error state. The listener runs
 * synchronously after logging and before reduce returns the new state.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.explore.coins.CoinsDataState
import com.valsarex.system.utils.log

/**
 * Holds no fields, so each result depends only on the arguments passed to reduce.
 */
internal class CoinsListDataReducer {
    fun reduce(
        action: ReduxAction,
        state: CoinsDataState,
        sideEffectListener: (CoinsListSideEffect) -> Unit
    ): CoinsDataState {
        val newState: CoinsDataState
        // Stays null when a transition needs no work, such as LoadMore without further pages or
        // any DataDidLoad, and the listener is then not called.
        var sideEffect: CoinsListSideEffect? = null

        when (action) {
            is CoinsListAction.Refresh -> {
                sideEffect = CoinsListSideEffect.LoadStart

                // Data variants keep their current data while refreshing, so the list stays
                // filled. Every Empty variant becomes EmptyAndLoading, including EmptyAndError,
                // which is how a retry clears the error.
                newState = when (state) {
                    // Data
                    is CoinsDataState.Data -> CoinsDataState.DataAndRefreshing(state.data)
                    is CoinsDataState.DataAndRefreshingSearch -> CoinsDataState.DataAndRefreshing(state.data)
                    is CoinsDataState.DataAndRefreshing -> CoinsDataState.DataAndRefreshing(state.data)
                    is CoinsDataState.DataAndLoadingMore -> CoinsDataState.DataAndRefreshing(state.data)
                    // Empty
                    is CoinsDataState.Empty -> CoinsDataState.EmptyAndLoading
                    is CoinsDataState.EmptyAndLoading -> CoinsDataState.EmptyAndLoading
                    is CoinsDataState.EmptyAndError -> CoinsDataState.EmptyAndLoading
                }
            }
            is CoinsListAction.RefreshFilter -> {
                sideEffect = CoinsListSideEffect.LoadStart

                // Uses the same mapping as Refresh, but data states go to DataAndRefreshingSearch.
                // This keeps a filter change distinct from a plain refresh.
                newState = when (state) {
                    // Data
                    is CoinsDataState.Data -> CoinsDataState.DataAndRefreshingSearch(state.data)
                    is CoinsDataState.DataAndRefreshingSearch -> CoinsDataState.DataAndRefreshingSearch(state.data)
                    is CoinsDataState.DataAndRefreshing -> CoinsDataState.DataAndRefreshingSearch(state.data)
                    is CoinsDataState.DataAndLoadingMore -> CoinsDataState.DataAndRefreshingSearch(state.data)
                    // Empty
                    is CoinsDataState.Empty -> CoinsDataState.EmptyAndLoading
                    is CoinsDataState.EmptyAndLoading -> CoinsDataState.EmptyAndLoading
                    is CoinsDataState.EmptyAndError -> CoinsDataState.EmptyAndLoading
                }
            }
            is CoinsListAction.ReloadCurrent -> {
                // Moves states exactly as Refresh does, but requests a ReloadCurrent effect
                // instead of LoadStart.
                sideEffect = CoinsListSideEffect.ReloadCurrent

                newState = when (state) {
                    // Data
                    is CoinsDataState.Data -> CoinsDataState.DataAndRefreshing(state.data)
                    is CoinsDataState.DataAndRefreshing -> CoinsDataState.DataAndRefreshing(state.data)
                    is CoinsDataState.DataAndRefreshingSearch -> CoinsDataState.DataAndRefreshing(state.data)
                    is CoinsDataState.DataAndLoadingMore -> CoinsDataState.DataAndRefreshing(state.data)
                    // Empty
                    is CoinsDataState.Empty -> CoinsDataState.EmptyAndLoading
                    is CoinsDataState.EmptyAndLoading -> CoinsDataState.EmptyAndLoading
                    is CoinsDataState.EmptyAndError -> CoinsDataState.EmptyAndLoading
                }
            }
            is CoinsListAction.LoadMore -> {
                // Only plain Data with hasMore starts a page load. For example, a second LoadMore
                // during DataAndLoadingMore returns the same state and emits nothing, so a page is
                // not requested twice.
                if (state is CoinsDataState.Data && state.data.hasMore) {
                    newState = CoinsDataState.DataAndLoadingMore(state.data)
                    sideEffect = CoinsListSideEffect.LoadMore
                } else {
                    newState = state
                }
            }
            is CoinsListAction.DataDidLoad -> {
                // The result replaces whatever state was current. An empty list maps to Empty
                // rather than to Data with no items.
                newState = if (action.data.list.isEmpty()) {
                    CoinsDataState.Empty
                } else {
                    CoinsDataState.Data(action.data)
                }
            }
            is CoinsListAction.DataLoadError -> {
                // The error becomes part of the state only when nothing is shown: EmptyAndLoading
                // turns into EmptyAndError, and idle states ignore it.
                when (state) {
                    is CoinsDataState.Data -> {
                        // NOP
                        newState = state
                    }
                    is CoinsDataState.EmptyAndLoading -> {
                        newState = CoinsDataState.EmptyAndError(action.error)
                    }
                    is CoinsDataState.EmptyAndError -> {
                        // NOP
                        newState = state
                    }
                    is CoinsDataState.Empty -> {
                        // NOP
                        newState = state
                    }
                    is CoinsDataState.DataAndLoadingMore -> {
                        // In this branch and the two below, a failure while data is shown keeps
                        // the old data and returns to Data. The error is reported once as an event
                        // instead of replacing the list.
                        sideEffect = CoinsListSideEffect.ErrorEvent(action.error)
                        newState = CoinsDataState.Data(state.data)
                    }
                    is CoinsDataState.DataAndRefreshing -> {
                        sideEffect = CoinsListSideEffect.ErrorEvent(action.error)
                        newState = CoinsDataState.Data(state.data)
                    }
                    is CoinsDataState.DataAndRefreshingSearch -> {
                        sideEffect = CoinsListSideEffect.ErrorEvent(action.error)
                        newState = CoinsDataState.Data(state.data)
                    }
                }
            }
            else -> {
                // Any ReduxAction that is not a CoinsListAction leaves the state unchanged and
                // raises no effect.
                newState = state
            }
        }

        log("CoinsListDataReducer redux: ${state::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + ${sideEffect?.let { it::class.java.simpleName }}")

        log("CoinsListDataReducer redux: sideEffect = ${sideEffect?.let { it::class.java.simpleName }}")
        log("CoinsListDataReducer redux: action = ${action::class.java.simpleName}")
        log("CoinsListDataReducer redux: newState = ${newState::class.java.simpleName}")

        if (sideEffect != null) {
            sideEffectListener(sideEffect)
        }

        return newState
    }
}
