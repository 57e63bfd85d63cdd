/*
 * Serves chart points from a bundled asset instead of the network, and ignores the requested
 * period. Each load waits briefly and then rereads mocks/chart_points_month.json. It parses the
 * file with a Moshi adapter into a list of maps keyed by a timestamp in seconds, and converts each
 * map into a CoinChartPoint. Any malformed entry fails the whole load.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.data

import android.content.Context
import com.jalveno.app.base.data.network.response.convert.ConvertException
import com.jalveno.app.base.resources.readAssetText
import com.jalveno.app.sdk.api.explore.coinchart.entity.CoinChartPoint
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period
import com.jalveno.app.sdk.feature.explore.coinchart.domain.CoinChartRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.delay
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject

internal class CoinChartRepositoryBenchmarkImpl @Inject constructor(
    moshi: Moshi,
    private val context: Context
) : CoinChartRepository {

    /**
     * Reads a JSON array of objects whose values are decimals, for example [{"1000": 2.5}].
     */
    private val adapter = moshi.adapter<List<Map<String, BigDecimal>>>(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                BigDecimal::class.java
            )
        )
    )

    /**
     * Reads only the first key and value of the map. A key of "1000" becomes Date(1_000_000) with
     * value 2.5. An empty map or a non-numeric key throws, and that is rethrown as
     * ConvertException.
     */
    private fun toChartPoint(map: Map<String, BigDecimal>): CoinChartPoint {
        try {
            val date = Date(toMillis(map.keys.first().toLong()))
            val value = map.values.first()
            return CoinChartPoint(date, value)
        } catch (e: Exception) {
                throw ConvertException("Can't parse chart point")
        }
    }

    private fun toMillis(seconds: Long): Long {
        return seconds * 1000
    }


    private fun loadMockJson(): String {
        return context.readAssetText("mocks/chart_points_month.json")
    }


    override suspend fun loadPoints(period: Period): List<CoinChartPoint> {
        // Suspends for one millisecond before reading, so each call goes through a real suspension
        // point.
        delay(1L)
        // If the asset holds JSON null, fromJson returns null and the !! throws.
        return adapter.fromJson(loadMockJson())!!.map { toChartPoint(it) }
    }
}
