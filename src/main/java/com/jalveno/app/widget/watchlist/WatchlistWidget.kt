package com.jalveno.app.widget.watchlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.watchlist.ui.compose.watchlistWidgetRoot

@Composable
fun WatchlistWidget(
    modifier: Modifier = Modifier,
    onCoinClick: (String) -> Unit,
) {
    // All rendering goes to watchlistWidgetRoot, which receives the click callback unchanged.
    watchlistWidgetRoot(
        modifier = modifier,
        onCoinClick = onCoinClick
    )
}
