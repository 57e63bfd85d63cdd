/*
 * Holds a timer's start time and duration as Long values.
 */
package com.jalveno.app.features.exchange.domain.entity

data class AutoRefreshTimerState(
    val startTime: Long,
    val duration: Long,
)
