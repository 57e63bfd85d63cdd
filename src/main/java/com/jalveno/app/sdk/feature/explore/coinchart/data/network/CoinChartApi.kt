package com.jalveno.app.sdk.feature.explore.coinchart.data.network

import java.math.BigDecimal
import kb0.f_2
import kb0.s_2
import kb0.t_2

internal interface CoinChartApi {

    /**
     * Each point comes back as a map of field name to BigDecimal, so values keep their exact
     * decimal form instead of passing through Double.
     */
    @f_2("/v1/market-data/currencies/{ticker}/chart")
    suspend fun fetchChart(
        @s_2("ticker") ticker: String,
        @t_2("period") period: String,
    ): List<Map<String, BigDecimal>>

}
