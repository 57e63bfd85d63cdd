/*
 * Exposes the history store to callers. State is read straight from the store, and each command
 * only dispatches a single action. Which loading behaviour follows from an action is therefore
 * decided by the store, not here.
 */
package com.jalveno.app.sdk.feature.history

import com.jalveno.app.sdk.api.history.HistoryFeature
import com.jalveno.app.sdk.feature.history.domain.redux.HistoryListAction
import com.jalveno.app.sdk.feature.history.domain.redux.HistoryReduxStore
import javax.inject.Inject

internal class HistoryFeatureImpl @Inject constructor(
    private val reduxStore: HistoryReduxStore
) : HistoryFeature {

    override val state = reduxStore.state
    private val effects = reduxStore.events

    override fun load() {
        reduxStore.dispatch(HistoryListAction.LoadOrRefresh)
    }

    override fun loadMore() {
        reduxStore.dispatch(HistoryListAction.LoadMore)
    }

    override fun close() {
        reduxStore.dispatch(HistoryListAction.ReloadOrRefreshIfError)
    }
}
