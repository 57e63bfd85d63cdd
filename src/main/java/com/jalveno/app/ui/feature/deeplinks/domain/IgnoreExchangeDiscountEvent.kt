/*
 * Collector that accepts every exchange discount event and discards it, so collecting with it only
 * drains the flow.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountEvent
import kotlinx.coroutines.flow.FlowCollector

internal object IgnoreExchangeDiscountEvent : FlowCollector<ExchangeDiscountEvent> {

    override suspend fun emit(value: ExchangeDiscountEvent) = Unit
}
