/*
 * Contract for fetching history; it signals failure by throwing, which DataLoadInteractor maps.
 */
package com.jalveno.app.sdk.feature.history.download.domain

internal interface HistoryDownloadRepository {
    suspend fun load()
}
