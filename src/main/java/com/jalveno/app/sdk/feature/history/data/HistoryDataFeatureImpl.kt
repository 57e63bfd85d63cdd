/*
 * Adapts the history data interface to the interactor. Both calls forward straight to it, and
 * their return types are inferred from the interactor's methods. If those methods change, the
 * inferred types must still match what the interface declares.
 */
package com.jalveno.app.sdk.feature.history.data

import com.jalveno.app.sdk.api.history.HistoryDataFeature
import com.jalveno.app.sdk.feature.history.data.domain.HistoryDataInteractor
import java.util.Date
import javax.inject.Inject

internal class HistoryDataFeatureImpl @Inject constructor(
    private val historyDataInteractor: HistoryDataInteractor
) : HistoryDataFeature {

    /**
     * The afterExclusive bound is exclusive and the completion bounds are inclusive.
     */
    override suspend fun loadHistory(
        afterExclusive: Date,
        completedNotBeforeInclusive: Date,
        completedNotAfterInclusive: Date,
    ) = historyDataInteractor.hasTransactionsFinishedAfter(
        afterExclusive = afterExclusive,
        completedNotBeforeInclusive = completedNotBeforeInclusive,
        completedNotAfterInclusive = completedNotAfterInclusive,
    )

    override suspend fun loadInitialData() = historyDataInteractor.hasFinishedTransactions()
}
