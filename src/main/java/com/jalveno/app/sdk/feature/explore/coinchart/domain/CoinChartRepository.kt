/*
 * Source of chart points for a period, resolved per feature scope by CoinChartRepositoryProvider.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.domain

import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartPoint
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period

internal interface CoinChartRepository {

    suspend fun loadPoints(period: Period): List<CoinChartPoint>

}
