/*
 * Exposes an untyped flow as refresh-success events only; each collect call runs upstream through
 * a new FilterRefreshSuccessCollector around the given collector.
 */
package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationCenterChannelEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshSuccessFlow(
    private val upstream: Flow<Any?>,
) : Flow<NotificationCenterChannelEvent.RefreshSuccess> {

    override suspend fun collect(collector: FlowCollector<NotificationCenterChannelEvent.RefreshSuccess>) =
        upstream.collect(FilterRefreshSuccessCollector(collector))
}
