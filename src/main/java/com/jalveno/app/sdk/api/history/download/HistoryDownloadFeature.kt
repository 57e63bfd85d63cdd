package com.jalveno.app.sdk.api.history.download

import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadEvent
import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadState
import i90.f0_2
import kotlinx.coroutines.flow.StateFlow

interface HistoryDownloadFeature {

    val state: StateFlow<HistoryDownloadState>

    val events: f0_2<HistoryDownloadEvent>

    /**
     * download returns nothing; progress is reported through both state and events.
     */
    fun download()
}
