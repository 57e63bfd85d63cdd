package com.jalveno.app.features.history.ui.history.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.jalveno.app.features.history.ui.history.HistoryViewState
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import theme.AppTheme

/**
 * Composable lambdas used by the history screen: the pull-to-refresh indicator
 * and the content shown with an empty, available history.
 */
internal object ComposableSingletons {

    /**
     * Built once and reused, so each recomposition gets the same lambda; the trigger distance is
     * passed through unchanged and only the colour comes from the theme.
     */
    internal val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTriggerDistance ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTriggerDistance,
            contentColor = AppTheme.colors.accent
        )
    }

    /**
     * The Boolean argument is ignored; this always renders an Available history with an empty
     * list.
     */
    internal val previewContent: @Composable (Boolean) -> Unit = { _ ->
        HistoryFragmentRoot(
            HistoryViewState(DownloadHistoryState.Available, emptyList(), false)
        )
    }
}
