/*
 * Returns a coin news feature for a ticker and removes it by ticker.
 */
package com.jalveno.app.sdk.api.explore.news.coin.storage

import com.jalveno.app.sdk.api.explore.news.coin.ExploreNewsCoinFeature

interface ExploreNewsCoinFeatures {

    fun getFeatureByTicker(ticker: String): ExploreNewsCoinFeature

    fun remove(ticker: String)
}
