/*
 * Holds the market stats screen's composable content, which is MarketStatsRoot drawn inside
 * ChMainTheme.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui

import androidx.compose.runtime.Composable
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.ui.feature.explore.marketstats.ui.compose.MarketStatsRoot

internal val themeComposable: @Composable () -> Unit = {
    ChMainTheme {
        MarketStatsRoot()
    }
}
