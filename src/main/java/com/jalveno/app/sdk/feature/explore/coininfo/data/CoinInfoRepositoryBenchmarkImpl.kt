/*
 * Serves coin info from a bundled asset instead of the network. Each load suspends briefly, reads
 * mocks/coin_info.json, parses it with Moshi as a CoinInfoResponse and returns its payload.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data

import android.content.Context

import com.jalveno.app.base.resources.readAssetText
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo
import com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity.CoinInfoResponse
import com.jalveno.app.sdk.feature.explore.coininfo.domain.CoinInfoRepository

import com.squareup.moshi.Moshi

import javax.inject.Inject

import kotlinx.coroutines.delay

class CoinInfoRepositoryBenchmarkImpl @Inject constructor(
    moshi: Moshi,
    private val context: Context,
) : CoinInfoRepository {

    private val adapter = moshi.adapter(CoinInfoResponse::class.java)

    private fun loadMockJson() = context.readAssetText("mocks/coin_info.json")

    override suspend fun load(): CoinInfo {
        // Suspends for one millisecond, so the call still suspends and yields before returning.
        delay(1)

        // The non-null assertion throws if the JSON is a literal null. Asset read or parse errors
        // propagate to the caller.
        return adapter.fromJson(loadMockJson())!!.payload
    }
}
