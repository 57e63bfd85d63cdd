/*
 * Hands out ExchangeFeature instances keyed by a string id and publishes exchange events through a
 * shared flow.
 */
package com.jalveno.app.sdk.api.exchange.factory

import com.jalveno.app.sdk.api.exchange.factory.entity.ExchangeEvent
import com.jalveno.app.sdk.api.exchange.ExchangeFeature
import kotlinx.coroutines.flow.SharedFlow
interface ExchangeFeatureFactory {

    fun getOrCreate(
        id: String,
        params: ExchangeCalculatorParams = ExchangeCalculatorParams(null, null, null)
    ): ExchangeFeature

    /**
     * The result is nullable, so callers must handle an id that has no feature, unlike
     * getOrCreate.
     */
    fun get(id: String): ExchangeFeature?

    val events: SharedFlow<ExchangeEvent>
}
