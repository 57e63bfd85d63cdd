/*
 * Drives the news list state machine: each NewsListAction plus the current NewsDataState yields
 * the next state and a list of side effects that either request loads (LoadOrRefresh,
 * ReloadWithFilters, LoadMore) or announce UI events. Actions that start loading return the old
 * state unchanged whenever areNewsAvailable reports false, while result actions such as
 * DataDidLoad, DataLoadError and Clear apply regardless. A load request moves the state into a
 * loading variant, and a later DataDidLoad or DataLoadError resolves it to Data, Empty or an error
 * variant. Side effects reach the listener only after the new state is computed and logged.
 */
package com.jalveno.app.sdk.feature.news.main.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import com.valsarex.system.utils.log

/**
 * areNewsAvailable is called anew by each load-starting action, so its answer may differ from one
 * action to the next.
 */
internal class NewsListReducer(private val areNewsAvailable: () -> Boolean)
    : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> NewsDataState {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (sideEffect: ReduxSideEffect) -> Unit,
    ): NewsDataState {
        // The cast throws ClassCastException if the state passed in is not a NewsDataState.
        val oldState = state as NewsDataState
        val sideEffects = mutableListOf<ReduxSideEffect>()
        val newState = when (action) {
            is NewsListAction.LoadOrRefresh -> {
                when {
                    areNewsAvailable() -> {
                        sideEffects += NewsListSideEffect.LoadOrRefresh
                        // Without content, every state goes to EmptyAndLoading. With content, the
                        // list is kept in DataAndRefreshing and a RefreshingEvent is queued, so a
                        // pending load-more or an error is replaced by a refresh. LoadOrRefresh is
                        // queued even when a load is already running.
                        when (oldState) {
                            is NewsDataState.None -> NewsDataState.EmptyAndLoading
                            is NewsDataState.Empty -> NewsDataState.EmptyAndLoading
                            is NewsDataState.EmptyAndLoading -> NewsDataState.EmptyAndLoading
                            is NewsDataState.EmptyAndError -> NewsDataState.EmptyAndLoading
                            is NewsDataState.Data -> {
                                sideEffects += NewsListSideEffect.RefreshingEvent
                                NewsDataState.DataAndRefreshing(oldState.content)
                            }
                            is NewsDataState.DataAndRefreshing -> {
                                sideEffects += NewsListSideEffect.RefreshingEvent
                                NewsDataState.DataAndRefreshing(oldState.content)
                            }
                            is NewsDataState.DataAndRefreshError -> {
                                sideEffects += NewsListSideEffect.RefreshingEvent
                                NewsDataState.DataAndRefreshing(oldState.content)
                            }
                            is NewsDataState.DataAndLoadingMore -> {
                                sideEffects += NewsListSideEffect.RefreshingEvent
                                NewsDataState.DataAndRefreshing(oldState.content)
                            }
                            is NewsDataState.DataAndLoadMoreError -> {
                                sideEffects += NewsListSideEffect.RefreshingEvent
                                NewsDataState.DataAndRefreshing(oldState.content)
                            }
                        }
                    }
                    else -> oldState
                }
            }
            is NewsListAction.ReloadWithFilters -> {
                when {
                    areNewsAvailable() -> {
                        sideEffects += NewsListSideEffect.ReloadWithFilters(action.filters)
                        // Existing content is dropped from any prior state, so the list shows an
                        // empty loading state until results for these filters arrive.
                        NewsDataState.EmptyAndLoading
                    }
                    else -> oldState
                }
            }
            is NewsListAction.ReloadIfError -> {
                when {
                    // Only an empty error state retries; every other state, including
                    // DataAndRefreshError, is returned unchanged.
                    areNewsAvailable() && oldState is NewsDataState.EmptyAndError -> {
                        sideEffects += NewsListSideEffect.LoadOrRefresh
                        NewsDataState.EmptyAndLoading
                    }
                    else -> oldState
                }
            }
            is NewsListAction.ReloadOrRefreshIfError -> {
                when {
                    areNewsAvailable() -> {
                        // Retries whichever operation failed. A failed first load goes back to
                        // EmptyAndLoading, a failed refresh resumes refreshing over its content,
                        // and a failed page repeats LoadMore. Non-error states stay as they are.
                        when (oldState) {
                            is NewsDataState.EmptyAndError -> {
                                sideEffects += NewsListSideEffect.LoadOrRefresh
                                NewsDataState.EmptyAndLoading
                            }
                            is NewsDataState.DataAndRefreshError -> {
                                sideEffects += NewsListSideEffect.LoadOrRefresh
                                sideEffects += NewsListSideEffect.RefreshingEvent
                                NewsDataState.DataAndRefreshing(oldState.content)
                            }
                            is NewsDataState.DataAndLoadMoreError -> {
                                sideEffects += NewsListSideEffect.LoadMore
                                sideEffects += NewsListSideEffect.LoadingMoreEvent
                                NewsDataState.DataAndLoadingMore(oldState.content)
                            }
                            else -> oldState
                        }
                    }
                    else -> oldState
                }
            }
            is NewsListAction.LoadMore -> {
                when {
                    areNewsAvailable() -> {
                        when (oldState) {
                            is NewsDataState.Data -> {
                                // When hasMore is false, LoadMore returns the same Data and emits
                                // nothing. Loading states such as DataAndLoadingMore fall to else,
                                // so no second page request is made while one is pending.
                                if (oldState.content.hasMore) {
                                    sideEffects += NewsListSideEffect.LoadMore
                                    sideEffects += NewsListSideEffect.LoadingMoreEvent
                                    NewsDataState.DataAndLoadingMore(oldState.content)
                                } else {
                                    oldState
                                }
                            }
                            is NewsDataState.DataAndLoadMoreError -> {
                                when {
                                    oldState.content.hasMore -> {
                                        sideEffects += NewsListSideEffect.LoadMore
                                        sideEffects += NewsListSideEffect.LoadingMoreEvent
                                        NewsDataState.DataAndLoadingMore(oldState.content)
                                    }
                                    else -> oldState
                                }
                            }
                            else -> oldState
                        }
                    }
                    else -> oldState
                }
            }
            is NewsListAction.ClearLoadingMoreError -> {
                // Dismisses a load-more error but keeps the content, so the next LoadMore starts
                // again from Data.
                when (oldState) {
                    is NewsDataState.DataAndLoadMoreError -> NewsDataState.Data(oldState.content)
                    else -> oldState
                }
            }
            is NewsListAction.DataDidLoad -> {
                // Success events are chosen by the state before the result. Coming from
                // EmptyAndLoading, no event is queued.
                when (oldState) {
                    is NewsDataState.DataAndRefreshing -> {
                        sideEffects += NewsListSideEffect.RefreshSuccessEvent
                    }
                    is NewsDataState.DataAndLoadingMore -> {
                        sideEffects += NewsListSideEffect.LoadMoreSuccessEvent
                    }
                    else -> {}
                }
                when {
                    // The new state is built only from action.content, so a list with zero items
                    // yields Empty. For example, a refresh that returns no items moves
                    // DataAndRefreshing to Empty.
                    action.content.list.isEmpty() -> NewsDataState.Empty
                    else -> NewsDataState.Data(action.content)
                }
            }
            is NewsListAction.DataLoadError -> {
                // A first-load failure becomes EmptyAndError with no event. A refresh failure
                // falls back to plain Data with the old content and reports a RefreshErrorEvent. A
                // load-more failure keeps the content and records the error. Errors that arrive in
                // any other state are ignored. Clear, below, empties the list in every state
                // without checking availability.
                when (oldState) {
                    is NewsDataState.EmptyAndLoading -> {
                        NewsDataState.EmptyAndError(action.error)
                    }
                    is NewsDataState.DataAndRefreshing -> {
                        sideEffects += NewsListSideEffect.RefreshErrorEvent(action.error)
                        NewsDataState.Data(oldState.content)
                    }
                    is NewsDataState.DataAndLoadingMore -> {
                        sideEffects += NewsListSideEffect.LoadMoreErrorEvent(action.error)
                        NewsDataState.DataAndLoadMoreError(oldState.content, action.error)
                    }
                    else -> oldState
                }
            }
            is NewsListAction.Clear -> NewsDataState.Empty
            else -> oldState
        }
        val sideEffectsString = "[${sideEffects.joinToString(",") { it::class.java.simpleName }}]"
        log(this, "News list reducer: ${oldState::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + $sideEffectsString")
        log(this, "News list reducer: old state = $oldState")
        log(this, "News list reducer: new state = $newState")
        // Side effects are delivered in the order they were queued, such as LoadMore before
        // LoadingMoreEvent, and only after logging.
        sideEffects.forEach(sideEffectListener)
        return newState
    }
}
