/*
 * Holds the screen's root composable as one shared lambda, so the same instance is reused wherever
 * rootContent is read.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui

import androidx.compose.runtime.Composable
import com.jalveno.app.ui.feature.explore.coininfo.ui.compose.coinInfoRoot

internal object `ComposableSingletons$CoinInfoFragmentKt` {

    // Content shown by CoinInfoFragment
    val rootContent: @Composable () -> Unit = { coinInfoRoot() }
}
