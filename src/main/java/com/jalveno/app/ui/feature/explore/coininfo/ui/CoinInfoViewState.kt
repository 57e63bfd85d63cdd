/*
 * Full screen state: the top bar data plus the pager's pages, titles and current index.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui

data class CoinInfoViewState(
    val topNavState: CoinInfoTopNavState,
    val contentState: CoinInfoContentState
)
