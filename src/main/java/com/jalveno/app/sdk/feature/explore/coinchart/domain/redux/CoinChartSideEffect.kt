package com.jalveno.app.sdk.feature.explore.coinchart.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartError
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period

/**
 * Side effects of the coin chart store: a Load request for a given period, and refresh events for
 * progress, success and the two kinds of error.
 */
internal sealed interface CoinChartSideEffect : ReduxSideEffect {
    /**
     * The load request carries the period to fetch, so one chart can be loaded for different
     * periods.
     */
    class Load(val period: Period) : CoinChartSideEffect
    object Refreshing : CoinChartSideEffect
    object RefreshSuccess : CoinChartSideEffect

    sealed interface RefreshError : CoinChartSideEffect {
        class Recoverable(val cause: CoinChartError) : RefreshError
        class Unrecoverable(val cause: CoinChartError) : RefreshError
    }
}
