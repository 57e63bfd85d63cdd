package com.jalveno.app.compose.feature.exchange

/**
 * The rate's refresh countdown: when it started (epoch ms) and how long it runs (ms).
 */
data class TimerState(val duration: Long, val startedAt: Long)
