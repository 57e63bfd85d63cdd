package com.jalveno.app.sdk.api.exchange.entity

/**
 * Expected arrival window in minutes: from min to max.
 */
data class ArrivalTime(
    val min: Int,
    val max: Int,
)
