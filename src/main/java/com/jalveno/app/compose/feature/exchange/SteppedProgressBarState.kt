package com.jalveno.app.compose.feature.exchange

/**
 * SteppedProgressBarNew's state: how many of totalSteps are done.
 */
data class SteppedProgressBarState(val completedSteps: Int, val totalSteps: Int)
