/*
 * Holds the formatted figures of the market stats screen. The three nullable figures are null when
 * there is no coin info or the user is not authorized. showAuthWidget is true exactly when the
 * user is not authorized.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui

import com.jalveno.app.base.resources.TextResource

data class MarketStatsDataState(
    val marketCap: TextResource,
    val ath: TextResource,
    val atl: TextResource,
    val volume1Day: TextResource,
    val percentChange1Day: TextResource?,
    val totalSupply: TextResource?,
    val marketDominance: TextResource?,
    val showAuthWidget: Boolean,
)
