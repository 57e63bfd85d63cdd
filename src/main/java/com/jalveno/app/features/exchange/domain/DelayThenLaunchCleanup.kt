/*
 * Suspends for one millisecond, then launches runDelayedCleanup on storeScope without waiting for
 * it.
 */
package com.jalveno.app.features.exchange.domain

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun ExchangeCalcStore.DelayThenLaunchCleanup() {
    delay(1)
    storeScope.launch {
        runDelayedCleanup()
    }
}
