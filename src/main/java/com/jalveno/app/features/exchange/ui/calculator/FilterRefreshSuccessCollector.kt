/*
 * Narrows an untyped event stream to refresh-success events, passing each match downstream and
 * dropping everything else, null included.
 */
package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationCenterChannelEvent
import kotlinx.coroutines.flow.FlowCollector

class FilterRefreshSuccessCollector(
    private val downstream: FlowCollector<NotificationCenterChannelEvent.RefreshSuccess>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is NotificationCenterChannelEvent.RefreshSuccess) {
            downstream.emit(value)
        }
    }
}
