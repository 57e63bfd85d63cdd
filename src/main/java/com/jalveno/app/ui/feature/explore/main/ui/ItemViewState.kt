package com.jalveno.app.ui.feature.explore.main.ui

import com.jalveno.app.compose.feature.explore.SectionViewState
import com.jalveno.app.compose.feature.explore.coins.CoinItemState

/**
 * One row of the explore coin list: a category header or one of its coins.
 */
internal sealed interface ItemViewState {
    data class Section(val section: SectionViewState) : ItemViewState
    data class Coin(val coin: CoinItemState) : ItemViewState
}
