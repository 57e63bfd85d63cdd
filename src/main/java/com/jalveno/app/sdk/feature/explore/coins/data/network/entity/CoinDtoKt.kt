package com.jalveno.app.sdk.feature.explore.coins.data.network.entity

/**
 * This converts Unix seconds to milliseconds for java.util.Date. For example, 90 becomes 90000.
 */
fun Long.secondsToMillis(): Long =
    this.scaleToMillis()

private fun Long.scaleToMillis(): Long {
    return this.times(1000L)
}
