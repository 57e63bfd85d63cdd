package com.jalveno.app.sdk.api.explore.coinchart.entity

/**
 *
 *  List of events related to chart refreshing.
 *
 */
sealed interface CoinChartRefreshEvent {

    /**
     *
     *  Chart refresh procedure is about to start.
     *
     */
    object Refreshing : CoinChartRefreshEvent

    /**
     *
     *  Chart has been refreshed successfully.
     *
     */
    object Success : CoinChartRefreshEvent

    /**
     *
     *  Refresh error has happened.
     *
     */
    sealed class Error {


        /**
         *
         *  Recoverable refresh error.
         *
         */
        class Recoverable constructor(val cause: CoinChartError) : CoinChartRefreshEvent



        /**
         *
         *  Unrecoverable refresh error.
         *
         */
        class Unrecoverable constructor(val cause: CoinChartError) : CoinChartRefreshEvent
    }
}
