/*
 * Data for the screen's top bar: the title with its colored code, the coin's network and two
 * theme-dependent network colors, a bottom-border flag and the watchlist mark.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui

import com.jalveno.app.compose.common.text.SpannableString

data class CoinInfoTopNavState(
    val title: SpannableString,
    val network: String?,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
    val showBottomBorder: Boolean,
    val isInWatchlist: Boolean
)
