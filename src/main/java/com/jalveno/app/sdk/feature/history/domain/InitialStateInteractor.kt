/*
 * Derives the starting filter and HistoryState from the HistoryParams bound for the feature.
 */
package com.jalveno.app.sdk.feature.history.domain

import com.jalveno.app.sdk.api.history.entity.HistoryDataState
import com.jalveno.app.sdk.api.history.entity.HistoryFilter
import com.jalveno.app.sdk.api.history.entity.HistoryState
import com.jalveno.app.sdk.api.history.storage.HistoryParams
import com.jalveno.app.sdk.feature.history.di.HistoryParamsName

import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor(
    @HistoryParamsName
    private val params: HistoryParams,
) {

    val filter = HistoryFilter(
        ticker = params.ticker,
    )

    /**
     * Each call builds a new filter with the same ticker, and content starts as None.
     */
    fun getInitialState(): HistoryState = HistoryState(
        filter = HistoryFilter(ticker = filter.ticker),
        content = HistoryDataState.None,
    )
}
