@file:JvmName("DiscountsReducerKt")

package com.jalveno.app.sdk.feature.buy.discounts.domain.redux

import com.jalveno.app.sdk.feature.buy.discounts.utils.isBetaBuild
import com.jalveno.app.sdk.feature.buy.discounts.utils.isDebugBuild

/**
 * Wall-clock milliseconds, so the value can jump if the device clock changes.
 */
internal fun now() = systemTimeMillis()

private fun systemTimeMillis(): Long = System.currentTimeMillis()

/**
 * Debug gives 3,600,000 ms, beta 120,000 ms, otherwise 10,000 ms.
 */
private val reloadIntervalMs: Int = when {
    isDebugBuild() -> 60 * 60 * 1000 // every 1 hour
    isBetaBuild() -> 2 * 60 * 1000 // every 2 minutes
    else -> 10 * 1000 // every 10 seconds
}
