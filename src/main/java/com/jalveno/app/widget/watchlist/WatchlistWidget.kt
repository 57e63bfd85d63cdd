package com.jalveno.app.widget.watchlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.watchlist.ui.compose.WatchlistWidgetRoot

@Composable
fun WatchlistWidget(
    modifier: Modifier = Modifier,
    onStateChange: (isShown: Boolean) -> Unit,
) {
    // All rendering goes to WatchlistWidgetRoot; coin clicks open the coin there, and the caller
    // hears whether the widget shows anything.
    WatchlistWidgetRoot(
        modifier = modifier,
        onStateChange = onStateChange
    )
}
