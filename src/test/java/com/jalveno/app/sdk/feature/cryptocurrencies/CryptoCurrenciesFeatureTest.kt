/*
 * Tests the crypto currencies feature against the MarketBackendEnv server, and tests its reducer
 * directly. The first two tests share one lazily built scope with the redux, feature and data
 * modules. One waits for the feature state to reach Data, then checks the list order and one
 * currency's fields. The other seeds the persistent store with an extra currency and reloads
 * without the cache. The third test calls CurrenciesReducer with hand-built states and collects
 * the side effects it emits through its callback.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.feature.reduxscope.di.reduxScopeModule
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesDataState
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesError
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.CurrenciesStorePersistent
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.domain.redux.CurrenciesAction
import com.jalveno.app.sdk.feature.cryptocurrencies.domain.redux.CurrenciesReducer
import com.jalveno.app.sdk.feature.cryptocurrencies.domain.redux.CurrenciesSideEffect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CryptoCurrenciesFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Lazy, so the scope is created on first use inside a test, after the env rule has been
     * applied, rather than when the test class is constructed.
     */
    private val scope by lazy {
        env.scope(reduxScopeModule("Redux"), cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule())
    }

    @Test
    fun loadsTheServersCurrenciesSortedByTicker() {
        val feature = scope.getInstance(CryptoCurrenciesFeature::class.java)

        // Data only appears once the load finishes, so the test waits for it instead of reading
        // the state once.
        val state = env.await({ feature.state.value }) { it is CryptoCurrenciesState.Data }
        val tickers = (state as CryptoCurrenciesState.Data).data.allCurrencies.map { it.ticker }
        // Comparing the list with its sorted copy proves it is already in ascending ticker order,
        // e.g. btc before usdterc20 before xrp.
        assertEquals(tickers.sorted(), tickers)
        assertTrue(tickers.containsAll(listOf("btc", "usdterc20", "xrp")))
        // getCurrency suspends, so it runs under runBlocking; the !! fails the test if xrp is not
        // found.
        val xrp = runBlocking { scope.getInstance(CryptoCurrenciesDataFeature::class.java).getCurrency("xrp") }!!
        assertEquals("Destination tag" to "XRP", xrp.extraIdName to xrp.tickerUpper)
        // The URL is built on the env server's base URL, with a %s placeholder left at the end of
        // the path.
        assertEquals("${env.server.url}/explorer/xrp/tx/%s", xrp.transactionUrl)
    }

    @Test
    fun aStoredCurrencyTheServerDropsStaysListedButDisabled() = runBlocking {
        val store = scope.getInstance(CurrenciesStorePersistent::class.java)
        val data = scope.getInstance(CryptoCurrenciesDataFeature::class.java)
        val btc = data.getCurrency("btc")!!
        // Seeds the store with a single entry, a copy of btc renamed and re-tickered as zzz,
        // before the fresh load.
        store.storedCurrencies = linkedMapOf("zzz" to btc.copy(name = "zzz", ticker = "zzz"))

        // skipCache = true asks for a fresh load, and the cast fails the test unless the result is
        // Success.
        val result = data.getCurrencies(skipCache = true) as GetCurrenciesResult.Success
        assertFalse(result.allCurrencies.single { it.ticker == "zzz" }.enabled)
        // zzz must be missing from the enabled list, while btc must still be in it.
        assertTrue(result.enabledCurrencies.none { it.ticker == "zzz" } && result.enabledCurrencies.any { it.ticker == "btc" })
    }

    @Test
    fun refreshKeepsTheDataAndOnlyOneLoadRuns() {
        val data = CryptoCurrenciesDataState(emptyList(), emptyList())
        val error = CryptoCurrenciesError(TextResource.fromText("x"), isRecoverable = true, isUnknown = true)
        // Runs a new reducer on one action and state, appends every side effect it emits to
        // effects, and returns the new state.
        fun reduce(action: CurrenciesAction, state: CryptoCurrenciesState, effects: MutableList<Any>) =
            CurrenciesReducer()(action, state) { effects += it }

        val effects = ArrayList<Any>()
        assertEquals(CryptoCurrenciesState.DataAndRefreshing(data), reduce(CurrenciesAction.Refresh, CryptoCurrenciesState.Data(data), effects))
        // Refresh on Data emits a Load with skipCache false, mapped here to plain false, and then
        // Refreshing, in that order.
        assertEquals(listOf(false, CurrenciesSideEffect.Refreshing), effects.map { (it as? CurrenciesSideEffect.Load)?.skipCache ?: it })
        // Cleared, so the final check below sees only the effects of the next three reductions.
        effects.clear()
        assertEquals(CryptoCurrenciesState.NoneAndLoading, reduce(CurrenciesAction.ForceRefresh, CryptoCurrenciesState.NoneAndLoading, effects))
        // A load error during a refresh keeps the old data and adds the error.
        assertEquals(CryptoCurrenciesState.DataAndRefreshError(data, error), reduce(CurrenciesAction.DataLoadError(error), CryptoCurrenciesState.DataAndRefreshing(data), effects))
        assertEquals(CryptoCurrenciesState.NoneAndError(error), reduce(CurrenciesAction.DataLoadError(error), CryptoCurrenciesState.NoneAndLoading, effects))
        // A single RefreshError is expected in all. ForceRefresh while loading and DataLoadError
        // from NoneAndLoading emit nothing, the failed refresh emits one, and the cast would throw
        // on any other effect.
        assertEquals(listOf(error), effects.map { (it as CurrenciesSideEffect.RefreshError).error })
    }
}
