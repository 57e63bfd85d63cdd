/*
 * Collects the overview's handlers: two direct actions plus three nested callback groups for
 * sections.
 */
package com.jalveno.app.widget.coinoverview.ui

data class CoinOverviewCallbacks(
    val onRefresh: () -> Unit,

    val onShowCreateAlertBottomSheet: () -> Unit,

    val marketStatisticsCallbacks: MarketStatisticsCallbacks,
    val aboutInfoCallbacks: AboutInfoCallbacks,
    val operationsCallbacks: OperationsCallbacks,
)
