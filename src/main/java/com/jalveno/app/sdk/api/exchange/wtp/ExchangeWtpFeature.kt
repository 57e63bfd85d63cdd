/*
 * Exposes an observable integer state and a refresh interval in seconds.
 */
package com.jalveno.app.sdk.api.exchange.wtp

import kotlinx.coroutines.flow.StateFlow
interface ExchangeWtpFeature {

    val stateFlow: StateFlow<Int>

    val refreshIntervalSeconds: Int
}
