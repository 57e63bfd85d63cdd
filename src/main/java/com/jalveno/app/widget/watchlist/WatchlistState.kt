/*
 * Holds one flag, isShown, telling whether the watchlist widget has any coins to display.
 */
package com.jalveno.app.widget.watchlist

data class WatchlistState(
    val isShown: Boolean,
)
