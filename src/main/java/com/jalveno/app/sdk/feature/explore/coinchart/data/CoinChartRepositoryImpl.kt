/*
 * Fetches chart points for the injected ticker from CoinChartApi, sending the period's apiValue.
 * The call runs on the unconfined dispatcher and inside baseErrorWrapper with the critical error
 * handler, so failures of the request itself go through that wrapper. Unlike the benchmark
 * repository, entries that cannot be converted are logged and dropped, so one bad point shrinks
 * the list rather than failing the load.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartPoint
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import com.jalveno.app.sdk.feature.explore.coinchart.data.network.CoinChartApi
import com.jalveno.app.sdk.feature.explore.coinchart.di.CoinTickerName
import com.jalveno.app.sdk.feature.explore.coinchart.domain.CoinChartRepository
import com.valsarex.system.utils.logError
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject

internal class CoinChartRepositoryImpl @Inject constructor(
    @CoinTickerName private val ticker: String,
    private val api: CoinChartApi,
    private val errorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers
) : CoinChartRepository {

    /**
     * Returns null when the map is empty, when its first key or value is null, or when the key is
     * not numeric. A key of "60" becomes Date(60_000).
     */
    private fun toChartPoint(map: Map<String, BigDecimal>): CoinChartPoint? {
        try {
            val dateValue = map.keys.first()
            val value = map.values.first()
            return if (dateValue != null && value != null) {
                val date = Date(toMillis(dateValue.toLong()))
                CoinChartPoint(date, value)
            } else
                null
        } catch (e: Exception) {
            map.logError("Can't parse chart point: $map")
            return null
        }
    }

    /**
     * Converts seconds to milliseconds for Date; 60 becomes 60_000.
     */
    private fun toMillis(seconds: Long): Long {
        return seconds * 1000
    }


    override suspend fun loadPoints(period: Period): List<CoinChartPoint> =
        withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(errorHandler) {
                // Null entries in the response list are skipped before conversion, and mapNotNull
                // also drops the nulls that toChartPoint returns.
                api.fetchChart(
                    ticker = ticker,
                    period = period.apiValue
                ).mapNotNull { toChartPoint(it ?: return@mapNotNull null) }
            }
        }
}
