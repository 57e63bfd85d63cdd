/*
 * Suspending history loads, either initial or by date range, each returning a Boolean.
 */
package com.jalveno.app.sdk.api.history

import java.util.Date

interface HistoryDataFeature {
    suspend fun loadInitialData(): Boolean

    suspend fun loadHistory(
        afterExclusive: Date,
        completedNotBeforeInclusive: Date,
        completedNotAfterInclusive: Date
    ): Boolean
}
