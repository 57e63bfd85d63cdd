/*
 * Converts epoch seconds to milliseconds by multiplying by 1000, so 5 becomes 5000.
 */
package com.jalveno.app.sdk.feature.explore.main.data.network.entity

fun Long.secondsToMillis(): Long {
    return this.scaleToMillis()
}

private fun Long.scaleToMillis(): Long {
    return this * 1000L
}
