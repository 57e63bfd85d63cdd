/*
 * Pairs a refresh-in-progress flag with the market stats data state.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui

data class MarketStatsViewState(
    val isRefreshing: Boolean,
    val dataState: MarketStatsDataState,
)
