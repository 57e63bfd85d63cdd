package com.jalveno.app.ui.feature.explore.coins.ui

import com.jalveno.app.compose.feature.explore.coins.CoinItemState

/**
 * One row of the coins list: a coin, or the spinner shown while the next page loads.
 */
internal sealed interface ListItem {
    data class CoinItem(val coin: CoinItemState) : ListItem
    data object LoadingMoreItem : ListItem
}
