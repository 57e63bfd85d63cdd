package com.jalveno.app.sdk.feature.explore.coinchart.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartError
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartPoint
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period

/**
 * Actions for the coin chart store: requests to load, reload or change the period, and load
 * outcomes fed back either as success with the points or as one of two kinds of error.
 */
internal sealed interface CoinChartAction : ReduxAction {
    object LoadOrRefresh : CoinChartAction
    object ReloadOrRefreshIfError : CoinChartAction
    /**
     * Carries the chosen period; CoinChartSideEffect.Load takes a Period as well.
     */
    class SetPeriod(val period: Period) : CoinChartAction
    class DataLoadSuccess(val points: List<CoinChartPoint>) : CoinChartAction

    /**
     * Same two-way split as DataLoadResult.Error, each case wrapping a CoinChartError as cause.
     */
    sealed interface DataLoadError : CoinChartAction {
        class Recoverable(val cause: CoinChartError) : DataLoadError
        class Unrecoverable(val cause: CoinChartError) : DataLoadError
    }
}
