/*
 * Loads coin info from MarketBackendEnv's backend through ExploreCoinInfoFeatures, which keeps one
 * feature per ticker. Each test takes a feature by ticker, calls refresh and waits on its state.
 * The first test checks a known coin's figures and that remove drops the stored feature; the
 * second checks that an unknown ticker ends in NoneAndError carrying a Known error.
 */
package com.jalveno.app.sdk.feature.explore.coininfo

import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoError
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.explore.coininfo.di.exploreCoinInfoFeatureModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreCoinInfoFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    private fun features() = env.scope(exploreCoinInfoFeatureModule(isBenchmarkBuild = false))
        .getInstance(ExploreCoinInfoFeatures::class.java)

    @Test
    fun loadsCoinInfoWithMarketStats() {
        val features = features()
        val feature = features.getByTicker("eth")
        // Asking again for the same ticker returns the same feature until remove is called.
        assertSame(feature, features.getByTicker("eth"))

        feature.refresh()
        val info = (env.await({ feature.state.value }) { it is CoinInfoState.Data } as CoinInfoState.Data).coinInfo
        assertEquals("eth", info.ticker)
        assertTrue(info.canExchange && info.canBuy)
        val price = info.price!!
        // The backend's all-time high and low must bracket the price, and the low must be strictly
        // below the high.
        assertTrue(info.ath!! >= price && info.atl!! <= price && info.atl!! < info.ath!!)
        assertNotNull(info.marketCap); assertNotNull(info.volume1Day); assertNotNull(info.marketDominance)
        // The absolute change is the price less the price the percent started from.
        val day = info.priceChange1Day!!
        // For example, a price of 110 with a change of 10 gives a before of 100, and the percent
        // computed below is 10.
        val before = price - day.value!!
        // The change is rounded to 8 places, so the percent it gives back agrees to within 0.001.
        val percent = (price - before).multiply(100.toBigDecimal()).divide(before, 8, java.math.RoundingMode.HALF_UP)
        assertTrue((percent - day.valuePercent).abs() < "0.001".toBigDecimal())

        features.remove("eth")
        // After remove, getByTicker builds a new feature for the same ticker.
        assertNotSame(feature, features.getByTicker("eth"))
    }

    @Test
    fun unknownCoinEndsInAKnownError() {
        val feature = features().getByTicker("nope")
        feature.refresh()
        val error = env.await({ feature.state.value }) { it is CoinInfoState.NoneAndError } as CoinInfoState.NoneAndError
        // An unknown ticker ends in the Known error type, not Unknown.
        assertTrue(error.error is CoinInfoError.Known)
    }
}
