/*
 * Builds a scope from the redux, crypto currency, explore and watchlist modules over the backend
 * environment, then checks the watchlist's live content and its stored lists. awaitLoaded polls
 * contentState until the tickers match in order and every coin carries data, so the assertions
 * never see half-loaded content. The sign-in test changes env.userId before sending Authorized,
 * then compares the lists stored under the user's id and under "anonymous".
 */
package com.jalveno.app.sdk.feature.watchlist

import com.jalveno.app.feature.reduxscope.di.reduxScopeModule
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.explore.main.filter.di.exploreFeatureModule
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistCoinStateStatus
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import com.jalveno.app.sdk.feature.watchlist.di.watchlistModule
import com.jalveno.app.sdk.feature.watchlist.domain.WatchlistStoreRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchlistFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    private val scope by lazy {
        env.scope(
            reduxScopeModule("Redux"), cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(),
            exploreFeatureModule(), watchlistModule(),
        )
    }

    /**
     * The tickers must match as an ordered list: for example, btc,sol,xrp does not satisfy
     * btc,xrp,sol. Because all is true on an empty list, empty content matches only an empty
     * ticker list.
     */
    private fun WatchlistFeature.awaitLoaded(tickers: List<String>) = env.await({ contentState.value }) { state ->
        state.content.map { it.ticker } == tickers && state.content.all { it.status == WatchlistCoinStateStatus.Data }
    }

    @Test
    fun showsTheDefaultCoinsWithPricesThenAddsAndRemoves() {
        val feature = scope.getInstance(WatchlistFeature::class.java)

        val content = feature.awaitLoaded(listOf("btc", "xrp", "sol")).content
        assertEquals("Bitcoin", content.first().coin.name)
        assertNotNull(content.first().coin.priceData?.price)

        // Starting from btc,xrp,sol, adding eth puts it first and removing xrp drops it, giving
        // eth,btc,sol. The same order is expected in both the live content and the list saved
        // under "anonymous".
        feature.addTicker("eth")
        feature.removeTicker("xrp")
        feature.awaitLoaded(listOf("eth", "btc", "sol"))
        assertEquals(listOf("eth", "btc", "sol"), scope.getInstance(WatchlistStoreRepository::class.java).loadState("anonymous")?.ids)
    }

    @Test
    fun firstSignInTakesOverTheAnonymousListAndResetsIt() {
        val feature = scope.getInstance(WatchlistFeature::class.java)
        feature.addTicker("eth")
        // The new id is set before Authorized is sent, so the takeover that the event triggers is
        // stored under "user-1".
        env.userId = "user-1"

        scope.getInstance(SessionFeature::class.java).sendEvent(SessionEvent.Authorized)

        val store = scope.getInstance(WatchlistStoreRepository::class.java)
        // Waits until the user's list exists and the anonymous list is back to three entries. The
        // user's list then holds eth followed by the three defaults.
        val lists = env.await({ store.loadState("user-1")?.ids to store.loadState("anonymous")?.ids }) { it.first != null && it.second?.size == 3 }
        assertEquals(listOf("eth", "btc", "xrp", "sol") to listOf("btc", "xrp", "sol"), lists)
        feature.awaitLoaded(listOf("eth", "btc", "xrp", "sol"))
    }
}
