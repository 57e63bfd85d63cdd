/*
 * Adapts the history store to the deprecated history API: events are passed straight through from
 * the store, and staleness is judged from the store's current state snapshot.
 */
package com.jalveno.app.features.history

import com.jalveno.app.features.exchange.domain.entity.TransactionStatus
import com.jalveno.app.features.history.domain.redux.HistoryStore
import com.jalveno.app.sdk.api.history.deprecated.DeprecatedHistoryFeature
import kotlinx.coroutines.flow.SharedFlow
import com.jalveno.app.sdk.api.history.deprecated.entity.DeprecatedHistoryEvent
import java.util.Date
import javax.inject.Inject

class DeprecatedHistoryFeatureImpl @Inject constructor(
    historyStore: HistoryStore,
) : DeprecatedHistoryFeature {

    private val store: HistoryStore = historyStore
    private val stateFlow: SharedFlow<DeprecatedHistoryEvent> = historyStore.events

    override val events: SharedFlow<DeprecatedHistoryEvent> = stateFlow

    override fun isOutdated(timestamp: Long): Boolean {
        val data = store.stateFlow.value.data
        // True only if some loaded transaction is FINISHED and was created strictly after the
        // given millisecond timestamp; null data gives false.
        return data?.any { it.status == TransactionStatus.FINISHED && it.createdAt.after(Date(timestamp)) } ?: false
    }

}
