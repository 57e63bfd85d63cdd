/*
 * Groups chart parameters, about info and market statistics, which may be absent.
 */
package com.jalveno.app.widget.coinoverview.ui

import com.jalveno.app.widget.coinchart.CoinChartWidgetParams

data class CoinInfo(
    val chartParams: CoinChartWidgetParams,
    val marketStatistics: MarketStatistics?,
    val aboutInfo: AboutInfo,
)
