/*
 * Turns each AlertsData value that a collected flow emits into a DataDidLoad action dispatched to
 * the alerts store, the success counterpart of LoadErrorCollector.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.sdk.api.alerts.entity.AlertsData
import kotlinx.coroutines.flow.FlowCollector

internal class LoadedDataCollector(private val store: AlertsReduxStore): FlowCollector<AlertsData> {
    override suspend fun emit(value: AlertsData) {
        emitLoadedData(value)
    }

    private suspend fun emitLoadedData(data: AlertsData) {
        store.dispatch(AlertsListAction.DataDidLoad(data))
    }
}
