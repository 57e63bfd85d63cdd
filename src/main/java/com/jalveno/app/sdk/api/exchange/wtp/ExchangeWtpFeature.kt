package com.jalveno.app.sdk.api.exchange.wtp

import streams.StateStream

interface ExchangeWtpFeature {

    val stateFlow: StateStream<ExchangeWtpState>

    /**
     * Measured in seconds, so multiply by 1000 for millisecond-based timers.
     */
    val refreshIntervalSeconds: Int
}
