/*
 * Holds the data area's actions, which refresh the coin info and start sign-in.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui

data class MarketStatsDataCallbacks(
    val onRefresh: () -> Unit,
    val onStartAuth: () -> Unit,
)
