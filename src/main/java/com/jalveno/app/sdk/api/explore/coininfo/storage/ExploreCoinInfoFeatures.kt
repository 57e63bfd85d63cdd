/*
 * Interface that looks up a coin-info feature by ticker and removes one by ticker.
 */
package com.jalveno.app.sdk.api.explore.coininfo.storage

import com.jalveno.app.sdk.api.explore.coininfo.ExploreCoinInfoFeature

interface ExploreCoinInfoFeatures {
    fun getByTicker(ticker: String): ExploreCoinInfoFeature
    fun remove(ticker: String)
}
