/*
 * History download contract: download() starts it, state holds the current status as a StateFlow,
 * and events are emitted through a SharedFlow.
 */
package com.jalveno.app.sdk.api.history.download

import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadEvent
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface HistoryDownloadFeature {

    val state: StateFlow<HistoryDownloadState>

    val events: SharedFlow<HistoryDownloadEvent>

    fun download()
}
