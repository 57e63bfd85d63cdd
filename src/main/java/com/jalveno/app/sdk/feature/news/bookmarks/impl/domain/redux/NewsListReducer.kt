/*
 * Computes the next state of a paged bookmarked-news list from an action and the current state,
 * and emits side effects that request the first page or the next page, or that signal how a
 * refresh or a load-more ended. Loading actions move the state into a loading variant and queue a
 * request, and DataDidLoad and DataLoadError end that loading variant. Add and Delete edit the
 * list in place in whatever phase it is in. Side effects are queued during the transition, logged
 * with the old and new state, and sent through the supplied callback in queue order before the new
 * state is returned.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksListState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsData
import com.valsarex.system.utils.log

/**
 * Implements the reducer function type directly, so an instance can be passed anywhere a (action,
 * state, sender) -> state function is expected.
 */
internal class NewsListReducer :
    (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> NewsBookmarksListState {

    /**
     * Pure apart from logging and the sendSideEffect callback, and every branch yields a
     * NewsBookmarksListState.
     */
    fun reduce(
        action: ReduxAction,
        state: ReduxState,
        sendSideEffect: (ReduxSideEffect) -> Unit,
    ): NewsBookmarksListState {
        // Smart-casts the generic state, so passing any other ReduxState throws ClassCastException
        // before any side effect is queued.
        state as NewsBookmarksListState

        // Side effects are collected here rather than sent at once, so the callback only runs
        // after the new state has been fully computed and logged.
        val pendingSideEffects: MutableList<ReduxSideEffect> = mutableListOf()

        // Actions not matched below, including unknown ones, fall through to the final else and
        // return the same state instance with no side effects.
        val newState = when (action) {
            is ListAction.LoadOrRefresh -> {
                // Every LoadOrRefresh requests the first page, even when a first-page load is
                // already in progress.
                pendingSideEffects += ListSideEffect.LoadFirstPage
                // Empty-kind states all collapse to EmptyAndLoading, and data-kind states keep
                // their current list visible while refreshing.
                when (state) {
                    is NewsBookmarksListState.None -> NewsBookmarksListState.EmptyAndLoading

                    is NewsBookmarksListState.Empty -> NewsBookmarksListState.EmptyAndLoading

                    is NewsBookmarksListState.EmptyAndLoading -> NewsBookmarksListState.EmptyAndLoading

                    is NewsBookmarksListState.EmptyAndError -> NewsBookmarksListState.EmptyAndLoading

                    is NewsBookmarksListState.Data -> {
                        // Only transitions that keep data also emit RefreshingEvent, so an empty
                        // list never gets a refresh indicator.
                        pendingSideEffects += ListSideEffect.RefreshingEvent
                        NewsBookmarksListState.DataAndRefreshing(data = state.data)
                    }

                    is NewsBookmarksListState.DataAndRefreshing -> {
                        pendingSideEffects += ListSideEffect.RefreshingEvent
                        NewsBookmarksListState.DataAndRefreshing(data = state.data)
                    }

                    is NewsBookmarksListState.DataAndRefreshError -> {
                        pendingSideEffects += ListSideEffect.RefreshingEvent
                        NewsBookmarksListState.DataAndRefreshing(data = state.data)
                    }

                    is NewsBookmarksListState.DataAndLoadingMore -> {
                        pendingSideEffects += ListSideEffect.RefreshingEvent
                        NewsBookmarksListState.DataAndRefreshing(data = state.data)
                    }

                    is NewsBookmarksListState.DataAndLoadMoreError -> {
                        pendingSideEffects += ListSideEffect.RefreshingEvent
                        NewsBookmarksListState.DataAndRefreshing(data = state.data)
                    }
                }
            }

            is ListAction.ReloadIfError -> {
                // Retries only a failed initial load; a list that already has data is left alone.
                when (state) {
                    is NewsBookmarksListState.EmptyAndError -> {
                        pendingSideEffects += ListSideEffect.LoadFirstPage
                        NewsBookmarksListState.EmptyAndLoading
                    }

                    else -> state
                }
            }

            is ListAction.ReloadOrRefreshIfError -> {
                // Retries whichever request failed: the first page for EmptyAndError or
                // DataAndRefreshError, and the next page for DataAndLoadMoreError.
                when (state) {
                    is NewsBookmarksListState.EmptyAndError -> {
                        pendingSideEffects += ListSideEffect.LoadFirstPage
                        NewsBookmarksListState.EmptyAndLoading
                    }

                    is NewsBookmarksListState.DataAndRefreshError -> {
                        // LoadFirstPage is queued before RefreshingEvent, so the request goes out
                        // before the indicator event.
                        pendingSideEffects += ListSideEffect.LoadFirstPage
                        pendingSideEffects += ListSideEffect.RefreshingEvent
                        NewsBookmarksListState.DataAndRefreshing(state.data)
                    }

                    is NewsBookmarksListState.DataAndLoadMoreError -> {
                        // The offset for the next page is the number of items already held; with
                        // 20 items this queues LoadMore(20).
                        pendingSideEffects += ListSideEffect.LoadMore(state.data.list.size)
                        pendingSideEffects += ListSideEffect.LoadingMoreEvent
                        NewsBookmarksListState.DataAndLoadingMore(state.data)
                    }

                    else -> {
                        state
                    }
                }
            }

            is ListAction.LoadMore -> {
                // Paging only starts from a settled Data state or after a failed page load, so no
                // second page request is issued while a load, refresh or page load is running.
                when (state) {
                    is NewsBookmarksListState.Data -> {
                        // When hasMore is false the same state instance is returned and nothing is
                        // queued.
                        if (state.data.hasMore) {
                            pendingSideEffects += ListSideEffect.LoadMore(state.data.list.size)
                            pendingSideEffects += ListSideEffect.LoadingMoreEvent
                            NewsBookmarksListState.DataAndLoadingMore(state.data)
                        } else {
                            state
                        }
                    }

                    is NewsBookmarksListState.DataAndLoadMoreError -> {
                        // Same offset rule as for Data: a retry after an error asks again from the
                        // current list size.
                        if (state.data.hasMore) {
                            pendingSideEffects += ListSideEffect.LoadMore(state.data.list.size)
                            pendingSideEffects += ListSideEffect.LoadingMoreEvent
                            NewsBookmarksListState.DataAndLoadingMore(state.data)
                        } else {
                            state
                        }
                    }

                    else -> state
                }
            }

            is ListAction.ClearLoadingMoreError -> {
                // Drops the load-more error but keeps the data; every other state is returned
                // unchanged.
                if (state is NewsBookmarksListState.DataAndLoadMoreError) {
                    NewsBookmarksListState.Data(state.data)
                } else {
                    state
                }
            }

            is ListAction.DataDidLoad -> {
                // In states with no request of their own, a loaded result simply replaces the
                // whole list, and an empty page becomes Empty.
                when (state) {
                    is NewsBookmarksListState.None,
                    is NewsBookmarksListState.Empty,
                    is NewsBookmarksListState.EmptyAndError,
                    is NewsBookmarksListState.EmptyAndLoading,
                    is NewsBookmarksListState.Data,
                    is NewsBookmarksListState.DataAndRefreshError,
                    is NewsBookmarksListState.DataAndLoadMoreError,
                    -> if (action.data.list.isEmpty()) {
                        NewsBookmarksListState.Empty
                    } else {
                        NewsBookmarksListState.Data(action.data)
                    }
                    is NewsBookmarksListState.DataAndRefreshing -> {
                        // A finished refresh replaces the old list instead of merging with it, so
                        // items missing from the new first page disappear.
                        pendingSideEffects += ListSideEffect.RefreshSuccessEvent
                        if (action.data.list.isEmpty()) {
                            NewsBookmarksListState.Empty
                        } else {
                            NewsBookmarksListState.Data(action.data)
                        }
                    }

                    is NewsBookmarksListState.DataAndLoadingMore -> {
                        // A loaded page is appended without removing duplicates, and hasMore comes
                        // from the new page; for example, 20 held items plus 10 loaded with
                        // hasMore=false give Data of 30 items and hasMore=false. An empty page
                        // keeps the list as it is but still ends paging.
                        pendingSideEffects += ListSideEffect.LoadMoreSuccessEvent
                        NewsBookmarksListState.Data(
                            NewsData(
                                list = state.data.list + action.data.list,
                                hasMore = action.data.hasMore,
                            ),
                        )
                    }
                }
            }

            is ListAction.DataLoadError -> {
                // Only the three loading variants react to an error; in any other state the error
                // is ignored.
                when (state) {
                    is NewsBookmarksListState.EmptyAndLoading -> NewsBookmarksListState.EmptyAndError(
                        action.error,
                    )

                    is NewsBookmarksListState.DataAndRefreshing -> {
                        // A failed refresh is reported only through this event; the state returns
                        // to plain Data rather than DataAndRefreshError.
                        pendingSideEffects += ListSideEffect.RefreshErrorEvent(action.error)
                        NewsBookmarksListState.Data(state.data)
                    }

                    is NewsBookmarksListState.DataAndLoadingMore -> {
                        // A failed page load keeps the error in the state, so
                        // ReloadOrRefreshIfError or LoadMore can retry from the same offset.
                        pendingSideEffects += ListSideEffect.LoadMoreErrorEvent(action.error)
                        NewsBookmarksListState.DataAndLoadMoreError(state.data, action.error)
                    }

                    else -> state
                }
            }

            is ListAction.Add -> {
                // Adds one item locally without fetching; the phase of the state decides which
                // variant holds the new list.
                when (state) {
                    is NewsBookmarksListState.None,
                    is NewsBookmarksListState.Empty,
                    -> {
                        // A list built from a single added item reports hasMore = false, so
                        // LoadMore does nothing until a real page is loaded.
                        NewsBookmarksListState.Data(
                            data = NewsData(
                                list = listOf(action.news),
                                hasMore = false,
                            ),
                        )
                    }

                    is NewsBookmarksListState.EmptyAndError -> {
                        // The pending error cause is kept, and the state becomes a data-kind error
                        // that ReloadOrRefreshIfError treats as a refresh retry.
                        NewsBookmarksListState.DataAndRefreshError(
                            data = NewsData(
                                list = listOf(action.news),
                                hasMore = false,
                            ),
                            cause = state.cause,
                        )
                    }

                    is NewsBookmarksListState.EmptyAndLoading -> {
                        // While the first page is loading, the added item is shown under
                        // DataAndRefreshing, and the incoming page then replaces it through the
                        // refresh branch of DataDidLoad.
                        NewsBookmarksListState.DataAndRefreshing(
                            data = NewsData(
                                list = listOf(action.news),
                                hasMore = false,
                            ),
                        )
                    }

                    is NewsBookmarksListState.Data ->
                        state.copy(
                            data = state.data.copy(
                                list = state.data.list.filterNot { it.id == action.news.id } + action.news,
                            ),
                        )

                    is NewsBookmarksListState.DataAndLoadMoreError ->
                        state.copy(
                            data = state.data.copy(
                                list = state.data.list.filterNot { it.id == action.news.id } + action.news,
                            ),
                        )

                    is NewsBookmarksListState.DataAndLoadingMore ->
                        state.copy(
                            data = state.data.copy(
                                list = state.data.list.filterNot { it.id == action.news.id } + action.news,
                            ),
                        )

                    is NewsBookmarksListState.DataAndRefreshError ->
                        state.copy(
                            data = state.data.copy(
                                list = state.data.list.filterNot { it.id == action.news.id } + action.news,
                            ),
                        )

                    is NewsBookmarksListState.DataAndRefreshing ->
                        state.copy(
                            data = state.data.copy(
                                list = state.data.list.filterNot { it.id == action.news.id } + action.news,
                            ),
                        )
                }
            }

            is ListAction.Delete -> {
                // Removes every item with the given id. Empty-kind states are returned unchanged,
                // and a list emptied this way stays in its data-kind variant rather than becoming
                // Empty. copy keeps hasMore and any error cause, and removing an id that is absent
                // leaves the list contents the same.
                when (state) {
                    is NewsBookmarksListState.None -> state
                    is NewsBookmarksListState.Empty -> state
                    is NewsBookmarksListState.EmptyAndError -> state
                    is NewsBookmarksListState.EmptyAndLoading -> state
                    is NewsBookmarksListState.Data -> state.copy(
                        data = state.data.copy(
                            list = state.data.list.filterNot { it.id == action.id },
                        ),
                    )

                    is NewsBookmarksListState.DataAndLoadMoreError -> state.copy(
                        data = state.data.copy(
                            list = state.data.list.filterNot { it.id == action.id },
                        ),
                    )

                    is NewsBookmarksListState.DataAndLoadingMore -> state.copy(
                        data = state.data.copy(
                            list = state.data.list.filterNot { it.id == action.id },
                        ),
                    )

                    is NewsBookmarksListState.DataAndRefreshError -> state.copy(
                        data = state.data.copy(
                            list = state.data.list.filterNot { it.id == action.id },
                        ),
                    )

                    is NewsBookmarksListState.DataAndRefreshing -> state.copy(
                        data = state.data.copy(
                            list = state.data.list.filterNot { it.id == action.id },
                        ),
                    )
                }
            }

            is ListAction.SetEmptyState -> NewsBookmarksListState.Empty

            else -> state
        }

        // Builds a bracketed, comma-separated list of side-effect class names for the log, for
        // example "[LoadMore,LoadingMoreEvent]", or "[]" when nothing was queued.
        val sideEffectsLog = "[${pendingSideEffects.joinToString(",") { sideEffectName(it) }}]"
        // A one-line transition summary such as "Data + LoadMore -> DataAndLoadingMore +
        // [LoadMore,LoadingMoreEvent]", followed by the full old and new state values.
        log(this, "Bookmarked news list reducer: ${state::class.java.simpleName} + ${action::class.java.simpleName} -> ${newState::class.java.simpleName} + $sideEffectsLog")
        log(this, "Bookmarked news list reducer: old state = $state")
        log(this, "Bookmarked news list reducer: new state = $newState")

        // Sent synchronously in the order they were queued, and before newState is handed back to
        // the caller.
        pendingSideEffects.forEach { sideEffect ->
            sendSideEffect(sideEffect)
        }
        return newState
    }

    /**
     * Lets the reducer be called as a function, delegating to reduce unchanged.
     */
    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sendSideEffect: (ReduxSideEffect) -> Unit,
    ): NewsBookmarksListState = reduce(action, state, sendSideEffect)

    /**
     * Uses the runtime class's simple name, and is only used to format the log line.
     */
    private fun sideEffectName(sideEffect: ReduxSideEffect) = sideEffect::class.java.simpleName

}
