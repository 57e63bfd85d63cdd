/*
 * Supplies the state the download store starts from, which is always None before any download.
 */
package com.jalveno.app.sdk.feature.history.download.domain

import com.jalveno.app.sdk.api.history.download.entity.HistoryDownloadState
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor() {
    fun createInitialState(): HistoryDownloadState = HistoryDownloadState.None
}
