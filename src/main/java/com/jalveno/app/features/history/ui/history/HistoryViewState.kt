package com.jalveno.app.features.history.ui.history

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.history.HistoryItemState
import com.jalveno.app.features.history.ui.history.compose.DownloadHistoryState

/**
 * error defaults to null and isLoading to false; the other three fields are required. isListChanged
 * asks the list to scroll to its top.
 */
data class HistoryViewState(
    val downloadHistoryState: DownloadHistoryState,
    val items: List<HistoryItemState>,
    val isListChanged: Boolean,
    val error: TextResource? = null,
    val isLoading: Boolean = false,
)
