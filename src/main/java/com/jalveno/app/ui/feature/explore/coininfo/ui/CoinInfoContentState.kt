package com.jalveno.app.ui.feature.explore.coininfo.ui

import c90.b_2

/**
 * Holds the page title ids alongside the pages; currentPageIndex marks the selected page.
 */
data class CoinInfoContentState(
    val pageTitleIds: b_2<Int>,
    val pages: b_2<CoinInfoPage>,
    val currentPageIndex: Int
)
