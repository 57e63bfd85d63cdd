/*
 * Holds the coin info screen's page title ids, its per-page states and the selected page index,
 * with both collections held as immutable lists.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui

import kotlinx.collections.immutable.ImmutableList

data class CoinInfoContentState(
    val pageTitleIds: ImmutableList<Int>,
    val pages: ImmutableList<CoinInfoPageState>,
    val currentPageIndex: Int
)
