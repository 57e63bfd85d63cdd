/*
 * Returns an AnimatedScreen for the watchlist; animation has no default, so every caller supplies
 * one.
 */
package com.jalveno.app.ui.api.explore.watchlist

import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiExploreWatchlistFeature {
    fun getWatchlistScreen(
        animation: Animation,
    ): AnimatedScreen
}
