/*
 * Computes the next bookmarked-news-ids state from an action and the current state, and emits side
 * effects that either request work (Load, Add, Delete) or report what happened (loading,
 * refreshing, success and error events). The state holds a loading-status value,
 * NewsBookmarkIdsState, which is None, an empty variant (EmptyAndLoading, EmptyAndError) or a
 * variant carrying ids (Data, DataAndRefreshing, DataAndError). Alongside it are two lists of
 * optimistic changes: pendingAdditionNews and pendingDeletionIds. Add and Delete change the id
 * list at once and record a pending entry, a success action only clears that entry, and an error
 * action rolls the id list back. DataDidLoad merges freshly loaded ids with whatever is still
 * pending, so unconfirmed edits survive a reload.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarkIdsState
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.entity.NewsBookmarksIdsFullState
import com.valsarex.system.utils.log

/**
 * A reducer written as a function object taking an action, a state and a side-effect listener;
 * produceInitialState is called only on RestoreInitialState, so each reset gets a value from the
 * factory.
 */
internal class IdsReducer(
    private val produceInitialState: () -> NewsBookmarksIdsFullState
) : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> NewsBookmarksIdsFullState {

    /**
     * Builds the new state in one when expression while collecting side effects into a local list,
     * logs the transition, then hands the effects to the listener one by one before returning the
     * new state.
     */
    override fun invoke(action: ReduxAction, state: ReduxState, sideEffectListener: (ReduxSideEffect) -> Unit): NewsBookmarksIdsFullState {
        // Casts and smart-casts the generic state; a ReduxState of any other type throws
        // ClassCastException here, before any side effect is emitted.
        state as NewsBookmarksIdsFullState
        // Effects are buffered rather than sent inline so the listener is called only after the
        // new state and the log lines exist.
        val sideEffects = mutableListOf<ReduxSideEffect>()
        val newBookmarksState =
            when (action) {
                is IdsAction.LoadOrRefresh -> {
                    // Load is requested for every LoadOrRefresh, whatever the current status, so
                    // sending it again while EmptyAndLoading or DataAndRefreshing issues another
                    // Load.
                    sideEffects.add(IdsSideEffect.Load)
                    when (state.idsState) {
                        is NewsBookmarkIdsState.None, is NewsBookmarkIdsState.EmptyAndError,
                        is NewsBookmarkIdsState.EmptyAndLoading -> {
                            // With no ids to show, any of the three empty statuses becomes
                            // EmptyAndLoading and is reported as a first load.
                            sideEffects.add(IdsSideEffect.LoadingEvent)
                            state.copy(idsState = NewsBookmarkIdsState.EmptyAndLoading)
                        }
                        is NewsBookmarkIdsState.Data -> {
                            // A state that already has ids keeps them and turns into
                            // DataAndRefreshing, so the shown list stays visible during the
                            // reload.
                            sideEffects.add(IdsSideEffect.RefreshingEvent)
                            state.copy(
                                idsState = NewsBookmarkIdsState.DataAndRefreshing(
                                    state.idsState.ids
                                )
                            )
                        }
                        is NewsBookmarkIdsState.DataAndError -> {
                            // Same as Data: the error is dropped and the kept ids move into
                            // DataAndRefreshing.
                            sideEffects.add(IdsSideEffect.RefreshingEvent)
                            state.copy(
                                idsState = NewsBookmarkIdsState.DataAndRefreshing(
                                    state.idsState.ids
                                )
                            )
                        }
                        is NewsBookmarkIdsState.DataAndRefreshing -> {
                            // A repeated refresh rebuilds DataAndRefreshing with the same ids and
                            // emits RefreshingEvent again.
                            sideEffects.add(IdsSideEffect.RefreshingEvent)
                            state.copy(
                                idsState = NewsBookmarkIdsState.DataAndRefreshing(
                                    state.idsState.ids
                                )
                            )
                        }
                    }
                }
                is IdsAction.LoadOrRefreshIfError -> {
                    // Retries only from an error status; None, Data and the in-flight statuses
                    // come back unchanged and emit no effects.
                    when (state.idsState) {
                        is NewsBookmarkIdsState.EmptyAndError -> {
                            sideEffects.add(IdsSideEffect.Load)
                            sideEffects.add(IdsSideEffect.LoadingEvent)
                            state.copy(idsState = NewsBookmarkIdsState.EmptyAndLoading)
                        }
                        is NewsBookmarkIdsState.DataAndError -> {
                            sideEffects.add(IdsSideEffect.Load)
                            sideEffects.add(IdsSideEffect.RefreshingEvent)
                            state.copy(
                                idsState = NewsBookmarkIdsState.DataAndRefreshing(
                                    state.idsState.ids
                                )
                            )
                        }
                        else -> state
                    }
                }
                is IdsAction.DataDidLoad -> {
                    // The success event depends on what was in flight; from None, Data or an error
                    // status no event is emitted, yet the status is still replaced with Data
                    // below.
                    when (state.idsState) {
                        is NewsBookmarkIdsState.EmptyAndLoading -> {
                            sideEffects.add(IdsSideEffect.LoadSuccessEvent)
                        }
                        is NewsBookmarkIdsState.DataAndRefreshing -> {
                            sideEffects.add(IdsSideEffect.RefreshSuccessEvent)
                        }
                        else -> {}
                    }
                    // Loaded ids without pending deletions, plus ids of pending additions
                    state.copy(
                        idsState = NewsBookmarkIdsState.Data(
                            action.ids.filterNot { state.pendingDeletionIds.contains(it) }
                                .toMutableList().apply {
                                    // Inside apply, contains refers to the list being built, so
                                    // pending additions already in the loaded ids are not appended
                                    // again; for example, loaded [1,2,3] with pending deletion [2]
                                    // and pending addition ids [3,5] gives [1,3] and then [1,3,5].
                                    addAll(state.pendingAdditionNews.map { it.id }.filterNot { contains(it) })
                                }
                        )
                    )
                }
                is IdsAction.DataLoadError -> {
                    // A load error is applied only while a load or refresh is in flight; in any
                    // other status it is ignored with no event.
                    when (state.idsState) {
                        is NewsBookmarkIdsState.EmptyAndLoading -> {
                            sideEffects.add(IdsSideEffect.LoadErrorEvent(action.error))
                            state.copy(idsState = NewsBookmarkIdsState.EmptyAndError(action.error))
                        }
                        is NewsBookmarkIdsState.DataAndRefreshing -> {
                            sideEffects.add(IdsSideEffect.RefreshErrorEvent(action.error))
                            state.copy(
                                idsState = NewsBookmarkIdsState.DataAndError(
                                    state.idsState.ids,
                                    action.error
                                )
                            )
                        }
                        else -> state
                    }
                }
                is IdsAction.Add -> {
                    // The Add request and AddingEvent are emitted in every status, before the
                    // state change below.
                    sideEffects.add(IdsSideEffect.Add(action.news))
                    sideEffects.add(IdsSideEffect.AddingEvent(action.news))
                    when (state.idsState) {
                        is NewsBookmarkIdsState.None, is NewsBookmarkIdsState.EmptyAndError,
                        is NewsBookmarkIdsState.EmptyAndLoading -> {
                            // With no id list yet, the news item is only queued as pending, and
                            // the next DataDidLoad appends its id; a pending deletion of the same
                            // id is cancelled.
                            state.copy(
                                pendingAdditionNews = state.pendingAdditionNews + action.news,
                                pendingDeletionIds = state.pendingDeletionIds.filter { it != action.news.id }
                            )
                        }
                        is NewsBookmarkIdsState.Data -> {
                            // The id is appended at the end of the list and the news item kept as
                            // pending until AdditionSuccess or AdditionError arrives.
                            state.copy(
                                idsState = state.idsState.copy(
                                    ids = state.idsState.ids.toMutableList().apply { add(action.news.id) }
                                ),
                                pendingAdditionNews = state.pendingAdditionNews + action.news,
                                pendingDeletionIds = state.pendingDeletionIds.filter { it != action.news.id }
                            )
                        }
                        is NewsBookmarkIdsState.DataAndError -> {
                            // copy on the DataAndError variant keeps its error while the ids
                            // change.
                            state.copy(
                                idsState = state.idsState.copy(
                                    ids = state.idsState.ids.toMutableList().apply { add(action.news.id) }
                                ),
                                pendingAdditionNews = state.pendingAdditionNews + action.news,
                                pendingDeletionIds = state.pendingDeletionIds.filter { it != action.news.id }
                            )
                        }
                        is NewsBookmarkIdsState.DataAndRefreshing -> {
                            // copy on DataAndRefreshing keeps the refreshing status, so the result
                            // of the running load will later be merged with this pending addition.
                            state.copy(
                                idsState = state.idsState.copy(
                                    ids = state.idsState.ids.toMutableList().apply { add(action.news.id) }
                                ),
                                pendingAdditionNews = state.pendingAdditionNews + action.news,
                                pendingDeletionIds = state.pendingDeletionIds.filter { it != action.news.id }
                            )
                        }
                    }
                }
                is IdsAction.Delete -> {
                    // As with Add, the Delete request and DeletingEvent go out regardless of
                    // status.
                    sideEffects.add(IdsSideEffect.Delete(action.id))
                    sideEffects.add(IdsSideEffect.DeletingEvent(action.id))
                    when (state.idsState) {
                        is NewsBookmarkIdsState.None, is NewsBookmarkIdsState.EmptyAndError,
                        is NewsBookmarkIdsState.EmptyAndLoading -> {
                            // Without a list the id is only remembered as pending, so DataDidLoad
                            // filters it out of the loaded ids; any pending addition of it is
                            // dropped.
                            state.copy(
                                pendingAdditionNews = state.pendingAdditionNews.filter { it.id != action.id },
                                pendingDeletionIds = state.pendingDeletionIds + action.id
                            )
                        }
                        is NewsBookmarkIdsState.Data -> {
                            state.copy(
                                idsState = state.idsState.copy(
                                    ids = state.idsState.ids.toMutableList().apply {
                                        // removeAll drops every occurrence of the id, not just the
                                        // first.
                                        removeAll { it == action.id }
                                    }
                                ),
                                pendingAdditionNews = state.pendingAdditionNews.filter { it.id != action.id },
                                pendingDeletionIds = state.pendingDeletionIds + action.id
                            )
                        }
                        is NewsBookmarkIdsState.DataAndError -> {
                            state.copy(
                                idsState = state.idsState.copy(
                                    ids = state.idsState.ids.toMutableList().apply {
                                        removeAll { it == action.id }
                                    }
                                ),
                                pendingAdditionNews = state.pendingAdditionNews.filter { it.id != action.id },
                                pendingDeletionIds = state.pendingDeletionIds + action.id
                            )
                        }
                        is NewsBookmarkIdsState.DataAndRefreshing -> {
                            state.copy(
                                idsState = state.idsState.copy(
                                    ids = state.idsState.ids.toMutableList().apply {
                                        removeAll { it == action.id }
                                    }
                                ),
                                pendingAdditionNews = state.pendingAdditionNews.filter { it.id != action.id },
                                pendingDeletionIds = state.pendingDeletionIds + action.id
                            )
                        }
                    }
                }
                is IdsAction.AdditionSuccess -> {
                    // Success only clears the pending entry; the id added optimistically stays in
                    // the list, and all four status branches give the same result.
                    sideEffects.add(IdsSideEffect.AdditionSuccess(action.news.id))
                    when (state.idsState) {
                        is NewsBookmarkIdsState.None, is NewsBookmarkIdsState.EmptyAndError,
                        is NewsBookmarkIdsState.EmptyAndLoading -> {
                            state.copy(
                                pendingAdditionNews = state.pendingAdditionNews.filter { it.id != action.news.id }
                            )
                        }
                        is NewsBookmarkIdsState.Data -> {
                            state.copy(
                                pendingAdditionNews = state.pendingAdditionNews.filter { it.id != action.news.id }
                            )
                        }
                        is NewsBookmarkIdsState.DataAndError -> {
                            state.copy(
                                pendingAdditionNews = state.pendingAdditionNews.filter { it.id != action.news.id }
                            )
                        }
                        is NewsBookmarkIdsState.DataAndRefreshing -> {
                            state.copy(
                                pendingAdditionNews = state.pendingAdditionNews.filter { it.id != action.news.id }
                            )
                        }
                    }
                }
                is IdsAction.AdditionError -> {
                    // Addition failure rolls back: the pending item is dropped and, where a list
                    // exists, every occurrence of the id is removed from it.
                    sideEffects.add(IdsSideEffect.AdditionError(action.id, action.error))
                    when (state.idsState) {
                        is NewsBookmarkIdsState.None, is NewsBookmarkIdsState.EmptyAndError,
                        is NewsBookmarkIdsState.EmptyAndLoading -> {
                            // No list to roll back here; only the pending item is removed, so the
                            // next DataDidLoad will not re-add it.
                            state.copy(
                                pendingAdditionNews = state.pendingAdditionNews.filter { it.id != action.id }
                            )
                        }
                        is NewsBookmarkIdsState.Data -> {
                            state.copy(
                                idsState = state.idsState.copy(
                                    ids = state.idsState.ids.filter { it != action.id }
                                ),
                                pendingAdditionNews = state.pendingAdditionNews.filter { it.id != action.id }
                            )
                        }
                        is NewsBookmarkIdsState.DataAndError -> {
                            state.copy(
                                idsState = state.idsState.copy(
                                    ids = state.idsState.ids.filter { it != action.id }
                                ),
                                pendingAdditionNews = state.pendingAdditionNews.filter { it.id != action.id }
                            )
                        }
                        is NewsBookmarkIdsState.DataAndRefreshing -> {
                            state.copy(
                                idsState = state.idsState.copy(
                                    ids = state.idsState.ids.filter { it != action.id }
                                ),
                                pendingAdditionNews = state.pendingAdditionNews.filter { it.id != action.id }
                            )
                        }
                    }
                }
                is IdsAction.DeletionSuccess -> {
                    // Deletion success only forgets the pending id; the list already lacks it, and
                    // all branches behave alike.
                    sideEffects.add(IdsSideEffect.DeletionSuccess(action.id))
                    when (state.idsState) {
                        is NewsBookmarkIdsState.None, is NewsBookmarkIdsState.EmptyAndError,
                        is NewsBookmarkIdsState.EmptyAndLoading -> {
                            state.copy(
                                pendingDeletionIds = state.pendingDeletionIds.filter { it != action.id }
                            )
                        }
                        is NewsBookmarkIdsState.Data -> {
                            state.copy(
                                pendingDeletionIds = state.pendingDeletionIds.filter { it != action.id }
                            )
                        }
                        is NewsBookmarkIdsState.DataAndError -> {
                            state.copy(
                                pendingDeletionIds = state.pendingDeletionIds.filter { it != action.id }
                            )
                        }
                        is NewsBookmarkIdsState.DataAndRefreshing -> {
                            state.copy(
                                pendingDeletionIds = state.pendingDeletionIds.filter { it != action.id }
                            )
                        }
                    }
                }
                is IdsAction.DeletionError -> {
                    // Deletion failure rolls back by putting the id back and clearing the pending
                    // deletion.
                    sideEffects.add(IdsSideEffect.DeletionError(action.id, action.error))
                    when (state.idsState) {
                        is NewsBookmarkIdsState.None, is NewsBookmarkIdsState.EmptyAndError,
                        is NewsBookmarkIdsState.EmptyAndLoading -> {
                            // Without a list only the pending deletion is cleared, so a later
                            // DataDidLoad keeps the id if the server still returns it.
                            state.copy(
                                pendingDeletionIds = state.pendingDeletionIds.filter { it != action.id }
                            )
                        }
                        is NewsBookmarkIdsState.Data -> {
                            // The id is re-appended at the end rather than at its old index; for
                            // example, [1,2,3] after Delete(2) is [1,3], and after
                            // DeletionError(2) it is [1,3,2].
                            state.copy(
                                idsState = state.idsState.copy(
                                    ids = state.idsState.ids + action.id
                                ),
                                pendingDeletionIds = state.pendingDeletionIds.filter { it != action.id }
                            )
                        }
                        is NewsBookmarkIdsState.DataAndError -> {
                            state.copy(
                                idsState = state.idsState.copy(
                                    ids = state.idsState.ids + action.id
                                ),
                                pendingDeletionIds = state.pendingDeletionIds.filter { it != action.id }
                            )
                        }
                        is NewsBookmarkIdsState.DataAndRefreshing -> {
                            state.copy(
                                idsState = state.idsState.copy(
                                    ids = state.idsState.ids + action.id
                                ),
                                pendingDeletionIds = state.pendingDeletionIds.filter { it != action.id }
                            )
                        }
                    }
                }
                is IdsAction.RestoreInitialState -> {
                    // Replaces the whole state, including both pending lists, with a new initial
                    // value and emits no side effects.
                    produceInitialState()
                }
                else -> state
            }

        // Logs the transition as class names only (old state + action -> new state + effects),
        // which shows the path taken without dumping the contents.
        log(
            "Bookmarked news ids reducer: ${state.javaClass.simpleName} + ${action.javaClass.simpleName} " +
                "-> ${newBookmarksState.javaClass.simpleName} + " +
                "[${sideEffects.joinToString(",") { it.javaClass.simpleName }}]"
        )
        // Full old and new values are logged separately, after the summary line.
        log("Bookmarked news ids reducer: old state = $state")
        log("Bookmarked news ids reducer: new state = $newBookmarksState")

        // Effects are delivered synchronously in the order they were added, so the listener runs
        // before the caller receives the returned state.
        sideEffects.forEach { sideEffectListener(it) }
        return newBookmarksState
    }

}
