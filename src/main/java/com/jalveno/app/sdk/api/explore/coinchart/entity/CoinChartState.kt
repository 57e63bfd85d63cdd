package com.jalveno.app.sdk.api.explore.coinchart.entity

/**
 *
 *  State of coin chart feature.
 *
 */
data class CoinChartState(val period: Period, val dataState: CoinChartDataState)
