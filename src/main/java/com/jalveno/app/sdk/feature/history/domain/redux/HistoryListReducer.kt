/*
 * Drives the history list state machine. Each action moves HistoryDataState between empty,
 * loading, data and error forms, and collects side effects that either request loading
 * (LoadOrRefresh, ReloadWithFilters, LoadMore) or announce events (refreshing, success, error).
 * Cached page data is carried through each Data* transition, so the list stays populated while it
 * refreshes or pages. The transition is then logged, the effects go to the listener in the order
 * they were added, and the new state is returned.
 */
package com.jalveno.app.sdk.feature.history.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.history.entity.HistoryDataState
import com.valsarex.system.utils.log
import com.jalveno.app.base.domain.redux.ReduxEffect
import com.jalveno.app.base.domain.redux.ReduxReducer

/**
 * Actions transition state from current to new,
 * and generate side effects that describe requested behavior.
 */
internal class HistoryListReducer : ReduxReducer<HistoryDataState> {
    override fun invoke(
        action: ReduxAction,
        state: HistoryDataState,
        sideEffectListener: ReduxEffect,
    ): HistoryDataState {
        val currentState = state
        var newState = currentState

        val sideEffects = mutableListOf<HistoryListSideEffect>()

        when (action) {
            is HistoryListAction.LoadOrRefresh -> {
                // The load request is emitted whatever the current state is, including
                // EmptyAndLoading.
                sideEffects += HistoryListSideEffect.LoadOrRefresh

                // This when is an expression with no else, so every HistoryDataState subtype must
                // be listed. A new subtype will not compile until a branch is added here.
                newState = when (currentState) {
                    // nothing cached -> [Empty, Loading]
                    is HistoryDataState.None -> HistoryDataState.EmptyAndLoading

                    // empty -> [Empty, Loading]
                    is HistoryDataState.Empty -> HistoryDataState.EmptyAndLoading
                    is HistoryDataState.EmptyAndLoading -> HistoryDataState.EmptyAndLoading

                    // nothing cached & failed to load -> [Empty, Loading]
                    is HistoryDataState.EmptyAndError -> HistoryDataState.EmptyAndLoading

                    // has data -> [DataAndRefreshing]
                    is HistoryDataState.Data -> {
                        // Each state that holds data keeps that data and adds RefreshingEvent. For
                        // example, DataAndLoadMoreError(page, e) becomes DataAndRefreshing(page)
                        // and drops the error.
                        sideEffects += HistoryListSideEffect.RefreshingEvent
                        HistoryDataState.DataAndRefreshing(currentState.data)
                    }
                    is HistoryDataState.DataAndRefreshing -> {
                        sideEffects += HistoryListSideEffect.RefreshingEvent
                        HistoryDataState.DataAndRefreshing(currentState.data)
                    }
                    is HistoryDataState.DataAndRefreshError -> {
                        sideEffects += HistoryListSideEffect.RefreshingEvent
                        HistoryDataState.DataAndRefreshing(currentState.data)
                    }
                    is HistoryDataState.DataAndLoadingMore -> {
                        sideEffects += HistoryListSideEffect.RefreshingEvent
                        HistoryDataState.DataAndRefreshing(currentState.data)
                    }
                    is HistoryDataState.DataAndLoadMoreError -> {
                        sideEffects += HistoryListSideEffect.RefreshingEvent
                        HistoryDataState.DataAndRefreshing(currentState.data)
                    }
                }
            }

            is HistoryListAction.ReloadWithFilters -> {
                // Cached data is discarded in every state, so the list shows as empty and loading
                // until the filtered page arrives.
                sideEffects += HistoryListSideEffect.ReloadWithFilters(action.filters)
                newState = HistoryDataState.EmptyAndLoading
            }

            is HistoryListAction.ReloadOrRefreshIfError -> {
                // Only the three error states are retried. Any other state is left unchanged and
                // emits nothing.
                when (currentState) {
                    // nothing cached & failed to load -> [EmptyAndLoading] (reloading)
                    is HistoryDataState.EmptyAndError -> {
                        sideEffects += HistoryListSideEffect.LoadOrRefresh
                        newState = HistoryDataState.EmptyAndLoading
                    }

                    // refresh failed -> [DataAndRefreshing]
                    is HistoryDataState.DataAndRefreshError -> {
                        // A failed refresh is retried with LoadOrRefresh, while a failed load-more
                        // below is retried with LoadMore, so each retry repeats the request that
                        // failed.
                        sideEffects += HistoryListSideEffect.LoadOrRefresh
                        sideEffects += HistoryListSideEffect.RefreshingEvent
                        newState = HistoryDataState.DataAndRefreshing(currentState.data)
                    }

                    // load-more & failed to load -> [DataAndLoadingMore]
                    is HistoryDataState.DataAndLoadMoreError -> {
                        sideEffects += HistoryListSideEffect.LoadMore
                        sideEffects += HistoryListSideEffect.LoadingMoreEvent
                        newState = HistoryDataState.DataAndLoadingMore(currentState.data)
                    }
                    else -> {}
                }
            }

            is HistoryListAction.LoadMore -> {
                // Branch order matters here. The hasMore checks come first, so Data with hasMore =
                // false returns unchanged with no effects, and only later branches request a page.
                // States that are empty, refreshing or already loading more fall to else, so a
                // second LoadMore during a load starts no new request.
                newState = when {
                    // nothing more to load
                    currentState is HistoryDataState.Data && !currentState.data.hasMore -> currentState
                    currentState is HistoryDataState.DataAndLoadMoreError && !currentState.data.hasMore -> currentState

                    // load-more
                    currentState is HistoryDataState.Data -> {
                        sideEffects += HistoryListSideEffect.LoadMore
                        sideEffects += HistoryListSideEffect.LoadingMoreEvent
                        HistoryDataState.DataAndLoadingMore(currentState.data)
                    }

                    // load-more after load-more error
                    currentState is HistoryDataState.DataAndLoadMoreError -> {
                        sideEffects += HistoryListSideEffect.LoadMore
                        sideEffects += HistoryListSideEffect.LoadingMoreEvent
                        HistoryDataState.DataAndLoadingMore(currentState.data)
                    }

                    else -> currentState
                }
            }

            is HistoryListAction.DataDidLoad -> {
                // The success event is picked from the state before it is replaced, so it matches
                // the operation that was in progress.
                when (currentState) {
                    is HistoryDataState.DataAndRefreshing -> sideEffects += HistoryListSideEffect.RefreshSuccessEvent
                    is HistoryDataState.DataAndLoadingMore -> sideEffects += HistoryListSideEffect.LoadMoreSuccessEvent
                    else -> {}
                }
                // The loaded page replaces the state as a whole and is not combined with
                // currentState.data. A page whose list is empty gives Empty even if data was shown
                // before.
                newState =
                    if (action.page.list.isEmpty()) HistoryDataState.Empty
                    else HistoryDataState.Data(action.page)
            }

            is HistoryListAction.DataLoadError -> {
                // A failed refresh returns to plain Data rather than an error state and reports
                // the error only through RefreshErrorEvent. An error that arrives in any state not
                // listed is ignored.
                when (currentState) {
                    is HistoryDataState.EmptyAndLoading -> {
                        // -> [EmptyAndError]
                        newState = HistoryDataState.EmptyAndError(action.error)
                    }

                    is HistoryDataState.DataAndRefreshing -> {
                        // keep the existing data
                        newState = HistoryDataState.Data(currentState.data)

                        sideEffects += HistoryListSideEffect.RefreshErrorEvent(action.error)
                    }

                    is HistoryDataState.DataAndLoadingMore -> {
                        // Keeping the error together with the data lets ReloadOrRefreshIfError or
                        // LoadMore retry from this state.
                        newState = HistoryDataState.DataAndLoadMoreError(currentState.data, action.error)

                        sideEffects += HistoryListSideEffect.LoadMoreErrorEvent(action.error)
                    }
                    else -> {}
                }
            }
        }

        fun sideEffectName(sideEffect: ReduxSideEffect) = sideEffect.javaClass.simpleName

        log(
            "History list reducer: ${currentState::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + ${
                "[${sideEffects.joinToString(",", transform = ::sideEffectName)}]"
            }"
        )
        log("History list reducer: old state = $currentState")
        log("History list reducer: new state = $newState")

        // Effects are delivered in insertion order, for example LoadMore before LoadingMoreEvent,
        // and this happens before the new state is returned.
        sideEffects.forEach(sideEffectListener)

        return newState
    }
}
