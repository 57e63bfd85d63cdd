/*
 * Computes the next coin news list state for each dispatched action and reports the side effects
 * the store should run. A when over the action type, then over the state subtype, picks the new
 * state and fills a local list of side effects. Load-type actions ask the availability lambda
 * first. After the choice, the transition is logged, and only then are the buffered side effects
 * handed to the callback.
 */
package com.jalveno.app.sdk.feature.news.coin.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import com.valsarex.system.utils.logInfo

/**
 * Used as a plain function value. areNewsAvailable is called once per load-type action, so its
 * answer can change between dispatches.
 */
internal class NewsCoinListReducer(
    private val areNewsAvailable: () -> Boolean
) : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> NewsDataState {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectsCallback: (ReduxSideEffect) -> Unit
    ): NewsDataState {
        // Any other ReduxState type throws ClassCastException here, before anything is logged or
        // emitted. After it, state is smart-cast for the whens below.
        state as NewsDataState
        val listSideEffects = mutableListOf<ReduxSideEffect>()
        val newState = when {
            action is NewsCoinListAction.LoadOrRefresh -> {
                // When news are unavailable, the action is ignored: the state is unchanged and
                // there are no side effects.
                if (areNewsAvailable()) {
                    val sideEffect = NewsCoinListSideEffect.LoadOrRefresh
                    // States without content all become EmptyAndLoading. Each content-holding
                    // state keeps its content as DataAndRefreshing and also emits RefreshingEvent.
                    // States that are already loading still emit a new LoadOrRefresh, and a
                    // pending load-more is turned into a refresh.
                    when (state) {
                        is NewsDataState.None,
                        is NewsDataState.Empty,
                        is NewsDataState.EmptyAndLoading,
                        is NewsDataState.EmptyAndError -> {
                            listSideEffects += sideEffect
                            NewsDataState.EmptyAndLoading
                        }

                        is NewsDataState.Data -> {
                            listSideEffects += sideEffect
                            listSideEffects += NewsCoinListSideEffect.RefreshingEvent
                            NewsDataState.DataAndRefreshing(state.content)
                        }

                        is NewsDataState.DataAndRefreshing -> {
                            listSideEffects += sideEffect
                            listSideEffects += NewsCoinListSideEffect.RefreshingEvent
                            NewsDataState.DataAndRefreshing(state.content)
                        }

                        is NewsDataState.DataAndRefreshError -> {
                            listSideEffects += sideEffect
                            listSideEffects += NewsCoinListSideEffect.RefreshingEvent
                            NewsDataState.DataAndRefreshing(state.content)
                        }

                        is NewsDataState.DataAndLoadingMore -> {
                            listSideEffects += sideEffect
                            listSideEffects += NewsCoinListSideEffect.RefreshingEvent
                            NewsDataState.DataAndRefreshing(state.content)
                        }

                        is NewsDataState.DataAndLoadMoreError -> {
                            listSideEffects += sideEffect
                            listSideEffects += NewsCoinListSideEffect.RefreshingEvent
                            NewsDataState.DataAndRefreshing(state.content)
                        }
                    }
                } else {
                    state
                }
            }

            action is NewsCoinListAction.ReloadOrRefreshIfError -> {
                if (areNewsAvailable()) {
                    // Acts only on the three error states. A load-more error retries LoadMore with
                    // LoadingMoreEvent rather than refreshing, and all other states are kept.
                    when (state) {
                        is NewsDataState.EmptyAndError -> {
                            listSideEffects += NewsCoinListSideEffect.LoadOrRefresh
                            NewsDataState.EmptyAndLoading
                        }

                        is NewsDataState.DataAndRefreshError -> {
                            listSideEffects += NewsCoinListSideEffect.LoadOrRefresh
                            listSideEffects += NewsCoinListSideEffect.RefreshingEvent
                            NewsDataState.DataAndRefreshing(state.content)
                        }

                        is NewsDataState.DataAndLoadMoreError -> {
                            listSideEffects += NewsCoinListSideEffect.LoadMore
                            listSideEffects += NewsCoinListSideEffect.LoadingMoreEvent
                            NewsDataState.DataAndLoadingMore(state.content)
                        }

                        else -> state
                    }
                } else {
                    state
                }
            }

            // Drops any content, whatever the current state, and starts a full load.
            action is NewsCoinListAction.ClearAndLoad -> {
                if (areNewsAvailable()) {
                    listSideEffects += NewsCoinListSideEffect.LoadOrRefresh
                    NewsDataState.EmptyAndLoading
                } else {
                    state
                }
            }

            // Has no availability check and no side effects. A load already requested can still
            // land later, since DataDidLoad accepts any state.
            action is NewsCoinListAction.Clear -> NewsDataState.Empty

            action is NewsCoinListAction.LoadMore -> {
                if (areNewsAvailable()) {
                    // Only Data or a failed load-more can page further, and only while
                    // content.hasMore is true. For example, Data with hasMore false is returned as
                    // the same object with nothing emitted. A second LoadMore during
                    // DataAndLoadingMore is also ignored.
                    when (state) {
                        is NewsDataState.Data -> {
                            if (state.content.hasMore) {
                                listSideEffects += NewsCoinListSideEffect.LoadMore
                                listSideEffects += NewsCoinListSideEffect.LoadingMoreEvent
                                NewsDataState.DataAndLoadingMore(state.content)
                            } else {
                                state
                            }
                        }

                        is NewsDataState.DataAndLoadMoreError -> {
                            if (state.content.hasMore) {
                                listSideEffects += NewsCoinListSideEffect.LoadMore
                                listSideEffects += NewsCoinListSideEffect.LoadingMoreEvent
                                NewsDataState.DataAndLoadingMore(state.content)
                            } else {
                                state
                            }
                        }

                        else -> state
                    }
                } else {
                    state
                }
            }

            action is NewsCoinListAction.ClearLoadingMoreError -> {
                val oldState = state
                // Going back to plain Data lets a later LoadMore retry. Other states pass through.
                if (oldState is NewsDataState.DataAndLoadMoreError) {
                    NewsDataState.Data(oldState.content)
                } else {
                    state
                }
            }

            action is NewsCoinListAction.DataDidLoad -> {
                // The success event follows from which request the previous state showed. From
                // EmptyAndLoading, for example, no event is emitted.
                if (state is NewsDataState.DataAndRefreshing) {
                    listSideEffects.add(NewsCoinListSideEffect.RefreshSuccessEvent)
                } else if (state is NewsDataState.DataAndLoadingMore) {
                    listSideEffects.add(NewsCoinListSideEffect.LoadMoreSuccessEvent)
                }
                // The loaded content replaces the old content rather than being merged, and an
                // empty list always yields Empty. For example, a refresh of 20 items that returns
                // 0 gives Empty plus RefreshSuccessEvent.
                if (action.content.list.isEmpty()) {
                    NewsDataState.Empty
                } else {
                    NewsDataState.Data(action.content)
                }
            }

            action is NewsCoinListAction.DataLoadError -> {
                // A failed refresh falls back to Data with the old content and reports the error
                // only as an event. A failed first load or load-more keeps the error in the state.
                // Errors that arrive in other states are dropped.
                when (state) {
                    is NewsDataState.EmptyAndLoading ->
                        NewsDataState.EmptyAndError(action.error)

                    is NewsDataState.DataAndRefreshing -> {
                        listSideEffects += NewsCoinListSideEffect.RefreshErrorEvent(action.error)
                        NewsDataState.Data(state.content)
                    }

                    is NewsDataState.DataAndLoadingMore -> {
                        listSideEffects += NewsCoinListSideEffect.LoadMoreErrorEvent(action.error)
                        NewsDataState.DataAndLoadMoreError(state.content, action.error)
                    }

                    else -> state
                }
            }

            else -> state
        }

        val oldName = state.javaClass.simpleName
        val newName = newState.javaClass.simpleName
        val actionName = action.javaClass.simpleName
        // For example, the log reads "Data + LoadMore -> DataAndLoadingMore +
        // [LoadMore,LoadingMoreEvent]".
        val sideEffectChain = listSideEffects.joinToString(",", "[", "]") { it.name() }
        logInfo(this, "Coin news list reducer: $oldName + $actionName -> $newName + $sideEffectChain")
        logInfo(this, "Coin news list reducer: old state = $state")
        logInfo(this, "Coin news list reducer: new state = $newState")

        // Effects go out in the order they were added, before the new state is returned.
        listSideEffects.forEach(sideEffectsCallback)
        return newState
    }

    private fun ReduxSideEffect.name(): String = this.javaClass.simpleName
}
