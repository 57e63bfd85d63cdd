package com.jalveno.app.features.history.ui.history.compose

/**
 * States of the download history button
 *
 *
 * [com.jalveno.app.features.history.ui.history.compose.DownloadHistoryState.None] - will show nothing
 * [com.jalveno.app.features.history.ui.history.compose.DownloadHistoryState.Available] - will show icon button for start download flow
 * [com.jalveno.app.features.history.ui.history.compose.DownloadHistoryState.Loading] - will show loading
 */
enum class DownloadHistoryState {
    /**
     * Shows nothing, yet still occupies the 40dp slot.
     */
    None,
    Available,
    Loading
}
