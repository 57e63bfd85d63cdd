// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jalveno.app.widget.alertslist.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * The order of the flows array sets the index each value takes in the transform, so it must match
 * the casts in CombineStateTransform.
 */
internal class CombineStateFlow(
    private val flows: Array<out Flow<*>>,
    private val viewModel: AlertsListWidgetViewModelImpl
) : Flow<AlertsListWidgetViewState> {

    override suspend fun collect(collector: FlowCollector<AlertsListWidgetViewState>) {
        // Like combine, this emits only once every flow has produced a value, then again on each
        // later emission. Every collect call starts a new collection of all the flows.
        collector.combineInternal(
            flows,
            CombineStateArrayFactory(flows),
            CombineStateTransform(viewModel)::create
        )
    }
}
