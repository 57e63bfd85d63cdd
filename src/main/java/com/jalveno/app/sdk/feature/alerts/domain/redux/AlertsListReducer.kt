/*
 * Computes the next alerts list state from an incoming action and the current state, and collects
 * the side effects that the transition asks for. Each call casts the state, branches first on the
 * action type and then on the current state variant, and appends effects to a local list in the
 * order they should run. Once the new state is chosen, the transition is logged, each effect is
 * passed to the listener, and the new state is returned. The reducer keeps no state between calls
 * other than the log tag. Callers use it as a plain function through invoke, which forwards to
 * reduce.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import android.util.Log
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.alerts.entity.AlertsListState

/**
 * Implements the three-argument reducer function type, so an instance can be passed wherever such
 * a function is expected; logTag is the tag for every log line written by reduce.
 */
class AlertsListReducer(
    private val logTag: String
) : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> AlertsListState {

    /**
     * Uses the runtime class's simple name, so a side effect that carries a cause, such as
     * RefreshErrorEvent, appears in the log by its type name only.
     */
    private fun effectName(effect: ReduxSideEffect) = effect.javaClass.simpleName

    /**
     * Works out the whole transition before any side effect runs: the state is chosen and effects
     * are queued first, the transition is logged, and only then is each effect delivered. The
     * listener therefore sees the effects in the order they were added, and all of them run before
     * the caller receives the returned state.
     */
    fun reduce(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): AlertsListState {
        // The cast is an unchecked precondition: a state that is not an AlertsListState throws
        // ClassCastException here, before any effect is queued or logged.
        val currentState = state as AlertsListState
        // Starts as the current state, so any branch that does not assign a new value, including
        // unknown actions, returns the state unchanged.
        var newState = currentState
        // Holds the effects until after logging, so the log line shows every effect of this
        // transition together.
        val effects = mutableListOf<ReduxSideEffect>()

        when (action) {
            is AlertsListAction.LoadOrRefresh -> {
                // Queued for every current state, including NoneAndLoading and DataAndRefreshing,
                // so repeating the action while a load is running starts another fetch.
                effects.add(AlertsListSideEffect.LoadOrRefresh)
                // Empty is handled like the no-data states and goes to NoneAndLoading. Any state
                // that holds a list keeps that list and moves to DataAndRefreshing. For example,
                // Data produces DataAndRefreshing with effects [LoadOrRefresh, RefreshingEvent].
                newState = when (currentState) {
                    is AlertsListState.None -> AlertsListState.NoneAndLoading
                    is AlertsListState.Empty -> AlertsListState.NoneAndLoading
                    is AlertsListState.NoneAndLoading -> AlertsListState.NoneAndLoading
                    is AlertsListState.NoneAndError -> AlertsListState.NoneAndLoading
                    is AlertsListState.Data -> {
                        // Added after LoadOrRefresh, so the fetch request comes before the UI
                        // event in the listener's order.
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndRefreshing -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndRefreshError -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadingMore -> {
                        // Leaving DataAndLoadingMore for DataAndRefreshing means that whichever
                        // DataDidLoad arrives next emits RefreshSuccessEvent, not
                        // LoadMoreSuccessEvent.
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadMoreError -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                }
            }
            is AlertsListAction.ReloadIfError -> {
                // Only NoneAndError starts a new load. Every other variant, including
                // DataAndRefreshError, is returned unchanged and no effect is queued.
                newState = when (currentState) {
                    is AlertsListState.None -> currentState
                    is AlertsListState.Empty -> currentState
                    is AlertsListState.NoneAndLoading -> currentState
                    is AlertsListState.NoneAndError -> {
                        // Same effect and target state as LoadOrRefresh from NoneAndError, but
                        // here no RefreshingEvent is queued because there is no list on screen.
                        effects.add(AlertsListSideEffect.LoadOrRefresh)
                        AlertsListState.NoneAndLoading
                    }
                    is AlertsListState.Data -> currentState
                    is AlertsListState.DataAndRefreshing -> currentState
                    is AlertsListState.DataAndRefreshError -> currentState
                    is AlertsListState.DataAndLoadingMore -> currentState
                    is AlertsListState.DataAndLoadMoreError -> currentState
                }
            }
            is AlertsListAction.ReloadOrRefreshIfError -> {
                // Retries whichever request failed: the first load from NoneAndError, a refresh
                // from DataAndRefreshError, or a page load from DataAndLoadMoreError. Non-error
                // states stay as they are.
                newState = when (currentState) {
                    is AlertsListState.None -> currentState
                    is AlertsListState.Empty -> currentState
                    is AlertsListState.NoneAndLoading -> currentState
                    is AlertsListState.NoneAndError -> {
                        effects.add(AlertsListSideEffect.LoadOrRefresh)
                        AlertsListState.NoneAndLoading
                    }
                    is AlertsListState.Data -> currentState
                    is AlertsListState.DataAndRefreshing -> currentState
                    is AlertsListState.DataAndRefreshError -> {
                        // The kept list moves to DataAndRefreshing and the effects are
                        // [LoadOrRefresh, RefreshingEvent], the same as a manual refresh.
                        effects.add(AlertsListSideEffect.LoadOrRefresh)
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadingMore -> currentState
                    is AlertsListState.DataAndLoadMoreError -> {
                        // Unlike the LoadMore action, this retry does not check data.hasMore
                        // before queueing [LoadMore, LoadingMoreEvent].
                        effects.add(AlertsListSideEffect.LoadMore)
                        effects.add(AlertsListSideEffect.LoadingMoreEvent)
                        AlertsListState.DataAndLoadingMore(currentState.data)
                    }
                }
            }
            is AlertsListAction.LoadMore -> {
                // A next page is requested only from Data or DataAndLoadMoreError. While a load,
                // refresh or page load is running, or when there is no list, the action does
                // nothing.
                newState = when (currentState) {
                    is AlertsListState.None -> currentState
                    is AlertsListState.Empty -> currentState
                    is AlertsListState.NoneAndLoading -> currentState
                    is AlertsListState.NoneAndError -> currentState
                    is AlertsListState.Data -> {
                        // For example, Data with hasMore true produces DataAndLoadingMore and
                        // [LoadMore, LoadingMoreEvent]. With hasMore false, the same Data is
                        // returned and no effect is queued.
                        if (currentState.data.hasMore) {
                            effects.add(AlertsListSideEffect.LoadMore)
                            effects.add(AlertsListSideEffect.LoadingMoreEvent)
                            AlertsListState.DataAndLoadingMore(currentState.data)
                        } else {
                            currentState
                        }
                    }
                    is AlertsListState.DataAndRefreshing -> currentState
                    is AlertsListState.DataAndRefreshError -> currentState
                    is AlertsListState.DataAndLoadingMore -> currentState
                    is AlertsListState.DataAndLoadMoreError -> {
                        // Retrying a failed page load through LoadMore also requires hasMore. When
                        // it is false the state stays DataAndLoadMoreError.
                        if (currentState.data.hasMore) {
                            effects.add(AlertsListSideEffect.LoadMore)
                            effects.add(AlertsListSideEffect.LoadingMoreEvent)
                            AlertsListState.DataAndLoadingMore(currentState.data)
                        } else {
                            currentState
                        }
                    }
                }
            }
            is AlertsListAction.DataDidLoad -> {
                // The success event is chosen from the state the load started in. Loads that
                // finish in any other state, such as NoneAndLoading, emit no event.
                when (currentState) {
                    is AlertsListState.DataAndRefreshing -> {
                        effects.add(AlertsListSideEffect.RefreshSuccessEvent)
                    }
                    is AlertsListState.DataAndLoadingMore -> {
                        effects.add(AlertsListSideEffect.LoadMoreSuccessEvent)
                    }
                    else -> {
                    }
                }
                // action.data becomes the whole list; nothing is merged with currentState.data
                // here. An empty list always gives Empty, even when a list was shown before, and
                // the data object with its hasMore is dropped.
                newState = if (action.data.list.isEmpty()) {
                    AlertsListState.Empty
                } else {
                    AlertsListState.Data(action.data)
                }
            }
            is AlertsListAction.DataLoadError -> {
                // An error is applied only while a request is pending. In None, Empty, Data or an
                // error state, it is ignored, the state stays unchanged and no effect is queued.
                when (currentState) {
                    is AlertsListState.NoneAndLoading -> {
                        // The first-load failure changes only the state and queues no event;
                        // ReloadIfError or ReloadOrRefreshIfError can retry it later.
                        newState = AlertsListState.NoneAndError(action.cause)
                    }
                    is AlertsListState.DataAndRefreshing -> {
                        // The event carries the same cause that is stored in the new state, so the
                        // listener gets the error without reading the state.
                        effects.add(AlertsListSideEffect.RefreshErrorEvent(action.cause))
                        // A failed refresh keeps the old list and the cause in the state, so
                        // ReloadOrRefreshIfError can retry it later.
                        newState = AlertsListState.DataAndRefreshError(
                            data = currentState.data,
                            cause = action.cause
                        )
                    }
                    is AlertsListState.DataAndLoadingMore -> {
                        // The list already loaded is kept with the cause. A later LoadMore with
                        // hasMore true, or ReloadOrRefreshIfError, moves it back to
                        // DataAndLoadingMore.
                        effects.add(AlertsListSideEffect.LoadMoreErrorEvent(action.cause))
                        newState = AlertsListState.DataAndLoadMoreError(
                            data = currentState.data,
                            cause = action.cause
                        )
                    }
                    else -> {
                    }
                }
            }
            is TargetAlertCreationAction.CreationSuccess -> {
                // A successful creation runs the same transition as LoadOrRefresh, so the list is
                // fetched again to include the new alert. For example, Empty goes to
                // NoneAndLoading with [LoadOrRefresh].
                effects.add(AlertsListSideEffect.LoadOrRefresh)
                newState = when (currentState) {
                    is AlertsListState.None -> AlertsListState.NoneAndLoading
                    is AlertsListState.Empty -> AlertsListState.NoneAndLoading
                    is AlertsListState.NoneAndLoading -> AlertsListState.NoneAndLoading
                    is AlertsListState.NoneAndError -> AlertsListState.NoneAndLoading
                    is AlertsListState.Data -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndRefreshing -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndRefreshError -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadingMore -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadMoreError -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                }
            }
            is TargetAlertUpdateAction.UpdateSuccess -> {
                // A successful update runs the same transition as LoadOrRefresh: the list is
                // fetched again, and any list already shown is kept while refreshing.
                effects.add(AlertsListSideEffect.LoadOrRefresh)
                newState = when (currentState) {
                    is AlertsListState.None -> AlertsListState.NoneAndLoading
                    is AlertsListState.Empty -> AlertsListState.NoneAndLoading
                    is AlertsListState.NoneAndLoading -> AlertsListState.NoneAndLoading
                    is AlertsListState.NoneAndError -> AlertsListState.NoneAndLoading
                    is AlertsListState.Data -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndRefreshing -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndRefreshError -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadingMore -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadMoreError -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                }
            }
            is MovementAlertCreationAction.CreationSuccess -> {
                // Same transition as LoadOrRefresh after a successful creation, so a new fetch is
                // queued from every state.
                effects.add(AlertsListSideEffect.LoadOrRefresh)
                newState = when (currentState) {
                    is AlertsListState.None -> AlertsListState.NoneAndLoading
                    is AlertsListState.Empty -> AlertsListState.NoneAndLoading
                    is AlertsListState.NoneAndLoading -> AlertsListState.NoneAndLoading
                    is AlertsListState.NoneAndError -> AlertsListState.NoneAndLoading
                    is AlertsListState.Data -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndRefreshing -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndRefreshError -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadingMore -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadMoreError -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                }
            }
            is MovementAlertUpdateAction.UpdateSuccess -> {
                // Same transition as LoadOrRefresh after a successful update; data states queue
                // RefreshingEvent after LoadOrRefresh.
                effects.add(AlertsListSideEffect.LoadOrRefresh)
                newState = when (currentState) {
                    is AlertsListState.None -> AlertsListState.NoneAndLoading
                    is AlertsListState.Empty -> AlertsListState.NoneAndLoading
                    is AlertsListState.NoneAndLoading -> AlertsListState.NoneAndLoading
                    is AlertsListState.NoneAndError -> AlertsListState.NoneAndLoading
                    is AlertsListState.Data -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndRefreshing -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndRefreshError -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadingMore -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadMoreError -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                }
            }
            is AlertDeletionAction.DeletionSuccess -> {
                // After a deletion the list is fetched again, not edited locally. An empty result
                // then leads DataDidLoad to Empty.
                effects.add(AlertsListSideEffect.LoadOrRefresh)
                newState = when (currentState) {
                    is AlertsListState.None -> AlertsListState.NoneAndLoading
                    is AlertsListState.Empty -> AlertsListState.NoneAndLoading
                    is AlertsListState.NoneAndLoading -> AlertsListState.NoneAndLoading
                    is AlertsListState.NoneAndError -> AlertsListState.NoneAndLoading
                    is AlertsListState.Data -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndRefreshing -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndRefreshError -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadingMore -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                    is AlertsListState.DataAndLoadMoreError -> {
                        effects.add(AlertsListSideEffect.RefreshingEvent)
                        AlertsListState.DataAndRefreshing(currentState.data)
                    }
                }
            }
            is AlertEnabledUpdateAction.UpdateAlertEnabled -> {
                // Changes the enabled flag in the list in place, with no fetch and no effect. Each
                // data variant is copied as its own type, so a running refresh or page load keeps
                // its state. States without a list ignore the action.
                newState = when (currentState) {
                    is AlertsListState.None,
                    is AlertsListState.NoneAndLoading,
                    is AlertsListState.NoneAndError,
                    is AlertsListState.Empty -> {
                        currentState
                    }
                    is AlertsListState.Data -> {
                        // Every alert whose id matches is changed, and if none match the content
                        // stays the same. For example, with ids [1, 2], action id 1 and isEnabled
                        // true, alert 1 becomes enabled and alert 2 is left as is.
                        val alerts = currentState.data.list.map { alert ->
                            if (alert.id == action.id) {
                                alert.copy(isEnabled = action.isEnabled)
                            } else {
                                alert
                            }
                        }
                        // Only the list inside the data is replaced, so hasMore and other fields
                        // of the data object keep their values.
                        currentState.copy(
                            data = currentState.data.copy(
                                list = alerts
                            )
                        )
                    }
                    is AlertsListState.DataAndLoadingMore -> {
                        val alerts = currentState.data.list.map { alert ->
                            if (alert.id == action.id) {
                                alert.copy(isEnabled = action.isEnabled)
                            } else {
                                alert
                            }
                        }
                        currentState.copy(
                            data = currentState.data.copy(
                                list = alerts
                            )
                        )
                    }
                    is AlertsListState.DataAndRefreshing -> {
                        val alerts = currentState.data.list.map { alert ->
                            if (alert.id == action.id) {
                                alert.copy(isEnabled = action.isEnabled)
                            } else {
                                alert
                            }
                        }
                        currentState.copy(
                            data = currentState.data.copy(
                                list = alerts
                            )
                        )
                    }
                    is AlertsListState.DataAndRefreshError -> {
                        val alerts = currentState.data.list.map { alert ->
                            if (alert.id == action.id) {
                                alert.copy(isEnabled = action.isEnabled)
                            } else {
                                alert
                            }
                        }
                        currentState.copy(
                            data = currentState.data.copy(
                                list = alerts
                            )
                        )
                    }
                    is AlertsListState.DataAndLoadMoreError -> {
                        val alerts = currentState.data.list.map { alert ->
                            if (alert.id == action.id) {
                                alert.copy(isEnabled = action.isEnabled)
                            } else {
                                alert
                            }
                        }
                        currentState.copy(
                            data = currentState.data.copy(
                                list = alerts
                            )
                        )
                    }
                }
            }
            is AlertEnabledUpdateAction.AlertEnabledUpdateError -> {
                // The same local edit as UpdateAlertEnabled, but it writes the opposite of
                // action.isEnabled, which undoes the value the earlier update applied.
                newState = when (currentState) {
                    is AlertsListState.None,
                    is AlertsListState.NoneAndLoading,
                    is AlertsListState.NoneAndError,
                    is AlertsListState.Empty -> {
                        currentState
                    }
                    is AlertsListState.Data -> {
                        val alerts = currentState.data.list.map { alert ->
                            if (alert.id == action.id) {
                                // For example, an error for a request that set isEnabled to true
                                // sets the alert back to false. The flag is derived from the
                                // action and not from the alert's current value.
                                alert.copy(isEnabled = action.isEnabled.not())
                            } else {
                                alert
                            }
                        }
                        currentState.copy(
                            data = currentState.data.copy(
                                list = alerts
                            )
                        )
                    }
                    is AlertsListState.DataAndLoadingMore -> {
                        val alerts = currentState.data.list.map { alert ->
                            if (alert.id == action.id) {
                                alert.copy(isEnabled = action.isEnabled.not())
                            } else {
                                alert
                            }
                        }
                        currentState.copy(
                            data = currentState.data.copy(
                                list = alerts
                            )
                        )
                    }
                    is AlertsListState.DataAndRefreshing -> {
                        val alerts = currentState.data.list.map { alert ->
                            if (alert.id == action.id) {
                                alert.copy(isEnabled = action.isEnabled.not())
                            } else {
                                alert
                            }
                        }
                        currentState.copy(
                            data = currentState.data.copy(
                                list = alerts
                            )
                        )
                    }
                    is AlertsListState.DataAndRefreshError -> {
                        val alerts = currentState.data.list.map { alert ->
                            if (alert.id == action.id) {
                                alert.copy(isEnabled = action.isEnabled.not())
                            } else {
                                alert
                            }
                        }
                        currentState.copy(
                            data = currentState.data.copy(
                                list = alerts
                            )
                        )
                    }
                    is AlertsListState.DataAndLoadMoreError -> {
                        val alerts = currentState.data.list.map { alert ->
                            if (alert.id == action.id) {
                                alert.copy(isEnabled = action.isEnabled.not())
                            } else {
                                alert
                            }
                        }
                        currentState.copy(
                            data = currentState.data.copy(
                                list = alerts
                            )
                        )
                    }
                }
            }
            else -> {
                // Unknown action
            }
        }

        // Formats the queued effects as a bracketed, comma-separated list, for example
        // "[LoadOrRefresh,RefreshingEvent]", or "[]" when the transition queued nothing.
        val effectsListFormatted = effects.joinToString(
            prefix = "[",
            postfix = "]",
            separator = ","
        ) { effectName(it) }
        // One info line per call shows old state, action, new state and effects by class name. The
        // full state contents go only to the debug lines below.
        Log.i(logTag, "Alerts list reducer: ${currentState.javaClass.simpleName} + ${action.javaClass.simpleName} -> ${newState.javaClass.simpleName} + ${effectsListFormatted}")
        Log.d(logTag, "Alerts list reducer: old state = $currentState")
        Log.d(logTag, "Alerts list reducer: new state = $newState")
        // Effects run synchronously in the order they were queued. If the listener throws, the
        // exception leaves reduce and the new state is not returned.
        effects.forEach(sideEffectListener)

        return newState
    }

    /**
     * Lets the store call the instance as a function; it adds no logic and forwards to reduce.
     */
    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): AlertsListState = reduce(action, state, sideEffectListener)
}
