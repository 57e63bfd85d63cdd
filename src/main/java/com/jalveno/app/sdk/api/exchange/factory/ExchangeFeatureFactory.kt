package com.jalveno.app.sdk.api.exchange.factory

import com.jalveno.app.sdk.api.exchange.ExchangeFeature
import i90.f0_2

interface ExchangeFeatureFactory {

    /**
     * Returns non-null, unlike get; omitted params fall back to all-null fields.
     */
    fun getOrCreate(
        id: String,
        params: ExchangeCalculatorParams = ExchangeCalculatorParams(null, null, null)
    ): ExchangeFeature

    fun get(id: String): ExchangeFeature?

    val events: f0_2
}
