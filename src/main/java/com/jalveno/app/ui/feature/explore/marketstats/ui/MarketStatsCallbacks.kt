/*
 * Groups the screen's back action with the callbacks of its data area.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui

data class MarketStatsCallbacks(
    val onBack: () -> Unit,
    val dataCallbacks: MarketStatsDataCallbacks,
)
