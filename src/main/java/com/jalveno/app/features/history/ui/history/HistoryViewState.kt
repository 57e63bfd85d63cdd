package com.jalveno.app.features.history.ui.history

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.history.HistoryItemState
import com.jalveno.app.features.history.ui.history.compose.DownloadHistoryState

/**
 * errorMessage defaults to null and loading to false; the other three fields are required.
 */
data class HistoryViewState(
    val downloadState: DownloadHistoryState,
    val transactions: List<HistoryItemState>,
    val shouldScrollToTop: Boolean,
    val errorMessage: TextResource? = null,
    val loading: Boolean = false,
)
