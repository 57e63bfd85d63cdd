/*
 * Groups the coin info screen's user-action handlers, where onTabClick receives the clicked tab's
 * index.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui

data class CoinInfoCallbacks(
    val onBack: () -> Unit,
    val onToggleWatchlist: () -> Unit,
    val onTabClick: (Int) -> Unit,
    val onShowCreateAlertBottomSheet: () -> Unit
)
