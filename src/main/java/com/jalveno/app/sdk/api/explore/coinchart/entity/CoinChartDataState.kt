package com.jalveno.app.sdk.api.explore.coinchart.entity

/**
 *
 *  Denotes current state of coin chart
 *
 */
sealed interface CoinChartDataState {

    /**
     *
     *  There is no data for chart.
     *
     */
    object None : CoinChartDataState

    /**
     *
     *  Data has been fetched.
     *
     */
    data class Data(val points: List<CoinChartPoint>) : CoinChartDataState

    /**
     *
     *  Error happened while retrieving chart data and there is no data.
     *
     */
    data class NoneAndError(val cause: CoinChartError) : CoinChartDataState

    /**
     *
     *  There is no data yet and it is being loaded.
     *
     */
    object NoneAndLoading : CoinChartDataState

    /**
     *
     *  Refreshing of data failed, but we have data.
     *
     */
    data class DataAndError(val points: List<CoinChartPoint>, val cause: CoinChartError) : CoinChartDataState

    /**
     *
     *  Requesting data for new period.
     *
     */
    data class DataAndRefreshing(val points: List<CoinChartPoint>, val requestedPeriod: Period) : CoinChartDataState
}
