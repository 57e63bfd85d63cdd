/*
 * Turns each AlertsError that a collected flow emits into a DataLoadError action dispatched to the
 * alerts store, so a load failure reaches the reducer as an ordinary action.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import kotlinx.coroutines.flow.FlowCollector

internal class LoadErrorCollector(private val store: AlertsReduxStore): FlowCollector<AlertsError> {
    override suspend fun emit(value: AlertsError) {
        emitLoadError(value)
    }

    private suspend fun emitLoadError(error: AlertsError) {
        store.dispatch(AlertsListAction.DataLoadError(error))
    }
}
