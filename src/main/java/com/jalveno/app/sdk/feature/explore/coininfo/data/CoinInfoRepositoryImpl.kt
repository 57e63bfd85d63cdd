/*
 * Fetches coin info from CoinInfoApi for the ticker bound by @CoinTickerName, always priced in
 * usd. load switches to the unconfined dispatcher and runs the request inside baseErrorWrapper
 * with the critical error handler. It then passes the response through checkNotNull and returns
 * its payload.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data

import com.jalveno.app.base.data.network.response.convert.checkNotNull
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo
import com.jalveno.app.sdk.feature.explore.coininfo.data.network.CoinInfoApi
import com.jalveno.app.sdk.feature.explore.coininfo.di.CoinTickerName
import com.jalveno.app.sdk.feature.explore.coininfo.domain.CoinInfoRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class CoinInfoRepositoryImpl @Inject constructor(
    @CoinTickerName
    private val ticker: String,
    private val api: CoinInfoApi,
    private val errorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers
) : CoinInfoRepository {

    override suspend fun load(): CoinInfo {
        // The unconfined dispatcher starts on the caller's thread and resumes wherever the
        // suspended API call resumes.
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(errorHandler) {
                // The response goes through checkNotNull, labelled CoinInfoResponse, before
                // payload is read.
                checkNotNull(api.getCoinInfo(ticker, fiatCurrency = "usd"), "CoinInfoResponse").payload
            }
        }
    }
}
