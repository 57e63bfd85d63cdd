/*
 * Start time and length of the auto-refresh timer held in CalcState.
 */
package com.jalveno.app.sdk.api.exchange.entity

data class AutoRefreshTimerState(
    val startTime: Long,
    val duration: Long,
)
