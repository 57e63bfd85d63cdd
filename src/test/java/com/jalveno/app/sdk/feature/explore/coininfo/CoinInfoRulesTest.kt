/*
 * Checks coin info parsing and reducer rules with no backend. response parses one fixed JSON body
 * with the app's Moshi and returns its payload; only the price varies between calls. The first
 * test covers how zero and missing figures turn into nulls. The second feeds CoinInfoReducer
 * actions from chosen states and collects its side effects in a list, in the order they are
 * emitted, to check each move.
 */
package com.jalveno.app.sdk.feature.explore.coininfo

import com.jalveno.app.base.data.api.di.MoshiProvider
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoError
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity.CoinInfoResponse
import com.jalveno.app.sdk.feature.explore.coininfo.domain.redux.CoinInfoAction
import com.jalveno.app.sdk.feature.explore.coininfo.domain.redux.CoinInfoReducer
import com.jalveno.app.sdk.feature.explore.coininfo.domain.redux.CoinInfoSideEffect
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoinInfoRulesTest {

    /**
     * The body sets percentChange24h to 10, ath to 0, atl to 5, enabledFrom true and enabledTo
     * false; price is spliced in unquoted, so it must be a valid JSON number.
     */
    private fun response(price: String) = MoshiProvider().get().adapter(CoinInfoResponse::class.java).fromJson(
        """{"name":"x","ticker":"x","enabledFrom":true,"enabledTo":false,"fixRateEnabled":false,"shortInfo":"",
           "fullInfoUrl":"","websiteUrl":"","whitepaperUrl":"","quotes":{"USD":{"price":$price,"percentChange24h":10}},
           "marketStatistics":{"ath":0,"atl":5}}"""
    )!!.payload

    @Test
    fun zeroFiguresCountAsAbsentAndChangesNeedAPrice() {
        val info = response("110")
        // A price of 110 after a 10 percent rise started from 100, so the absolute day change is
        // 10; compareTo is used because BigDecimal.equals also compares scale.
        assertEquals(0, BigDecimal.TEN.compareTo(info.priceChange1Day!!.value))
        assertNull(info.priceChange1Hour)
        // An ath of 0 counts as absent and becomes null, while an atl of 5 is kept.
        assertNull(info.ath)
        assertEquals(BigDecimal(5), info.atl)
        // With enabledFrom true and enabledTo false, the coin can be exchanged but not bought.
        assertTrue(!info.canBuy && info.canExchange)

        val noPrice = response("0")
        assertNull(noPrice.price)
        // With price 0 the price is null, and the day change is null too, even though the body
        // still gives 10 percent.
        assertNull(noPrice.priceChange1Day)
    }

    @Test
    fun refreshFailureKeepsDataAndStopReloadsOnlyAfterAnError() {
        val reducer = CoinInfoReducer()
        val info = response("110")
        val error = CoinInfoError.Unknown("e".toTextResource())
        val effects = ArrayList<Any>()
        // Each side effect the reducer emits is appended to effects, so assertions can check both
        // the count and the order.
        fun reduce(action: CoinInfoAction, state: CoinInfoState) = reducer.reduce(action, state) { effects += it }

        // A recoverable error while existing data is refreshing keeps that data next to the error
        // and emits exactly one RefreshError.Recoverable.
        val failed = reduce(CoinInfoAction.DataLoadError.Recoverable(error), CoinInfoState.DataAndRefreshing(info))
        assertEquals(CoinInfoState.DataAndError(info, error), failed)
        assertTrue(effects.single() is CoinInfoSideEffect.RefreshError.Recoverable)

        effects.clear()
        val data = CoinInfoState.Data(info)
        // From plain Data, ReloadOrRefreshIfError returns the very same state object and emits
        // nothing; only an error state starts a reload.
        assertSame(data, reduce(CoinInfoAction.ReloadOrRefreshIfError, data))
        assertTrue(effects.isEmpty())
        assertEquals(CoinInfoState.DataAndRefreshing(info), reduce(CoinInfoAction.ReloadOrRefreshIfError, failed))
        // Load comes before Refreshing.
        assertEquals(listOf(CoinInfoSideEffect.Load, CoinInfoSideEffect.Refreshing), effects)

        effects.clear()
        // A first load that succeeds emits no side effect; a success that follows an error emits
        // RefreshSuccess.
        assertEquals(data, reduce(CoinInfoAction.DataLoadSuccess(info), CoinInfoState.NoneAndLoading))
        assertTrue(effects.isEmpty())
        reduce(CoinInfoAction.DataLoadSuccess(info), failed)
        assertEquals(listOf(CoinInfoSideEffect.RefreshSuccess), effects)
    }
}
