/*
 * Serves a fixed coin list from a bundled JSON asset instead of the network. Each fetchCoins call
 * suspends briefly, then re-reads and parses the whole asset. It maps every entry using the
 * one-month change. Filter, period, limit and offset are ignored, so every call returns the same
 * list regardless of page.
 */
package com.jalveno.app.sdk.feature.explore.coins.data

import android.content.Context
import com.jalveno.app.base.resources.readAssetText
import com.jalveno.app.sdk.api.explore.coins.CoinsFilter
import com.jalveno.app.sdk.api.explore.entity.Coin
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.feature.explore.coins.data.network.entity.CoinDto
import com.jalveno.app.sdk.feature.explore.coins.domain.ExploreCoinsRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.delay
import javax.inject.Inject

internal class ExploreCoinsRepositoryBenchmarkImpl @Inject constructor(
    moshi: Moshi,
    private val context: Context,
) : ExploreCoinsRepository {

    /**
     * Moshi needs an explicit parameterized type to decode a JSON array into a List of CoinDto.
     */
    private val coinsAdapter =
        moshi.adapter<List<CoinDto>>(Types.newParameterizedType(List::class.java, CoinDto::class.java))

    private fun readMockCoins(): String =
        context.readAssetText("mocks/all_month.json")

    override suspend fun fetchCoins(
        filter: CoinsFilter,
        period: Period,
        limit: Int,
        offset: Int
    ): List<Coin> {
        // delay(1) suspends the coroutine before parsing, so callers always pass through a
        // suspension point.
        delay(1)
        // Always use MONTH period for benchmark
        return coinsAdapter.fromJson(readMockCoins())!!.mapNotNull {
            // Entries whose one-month payload is null are dropped by mapNotNull.
            it.payload(Period.Change1M)
        }
    }
}
