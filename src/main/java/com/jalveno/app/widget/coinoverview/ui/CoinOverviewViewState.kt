/*
 * Pairs a refresh flag with the coin overview data, kept together as one immutable state.
 */
package com.jalveno.app.widget.coinoverview.ui

internal data class CoinOverviewViewState(
    val isRefreshing: Boolean,
    val dataState: CoinOverviewDataState,
)
