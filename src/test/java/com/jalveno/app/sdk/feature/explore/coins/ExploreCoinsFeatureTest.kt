/*
 * Runs a coins list end to end against MarketBackendEnv's backend. The factory comes from a scope
 * holding the redux scope, crypto currency, explore filter, watchlist and explore coins modules,
 * and the test creates a feature for the popular category. It waits on the feature's state until
 * coins arrive with watchlist marks, then searches within the category and waits for the narrowed
 * list. The tickers, watchlist members and names it expects are the backend's fixed data.
 */
package com.jalveno.app.sdk.feature.explore.coins

import com.jalveno.app.feature.reduxscope.di.reduxScopeModule
import com.jalveno.app.sdk.api.explore.coins.CoinsDataState
import com.jalveno.app.sdk.api.explore.coins.CoinsFilter
import com.jalveno.app.sdk.api.explore.coins.factory.CoinsParams
import com.jalveno.app.sdk.api.explore.coins.factory.ExploreCoinsFeatureFactory
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.explore.coins.di.exploreCoinsFeatureModule
import com.jalveno.app.sdk.feature.explore.main.filter.di.exploreFeatureModule
import com.jalveno.app.sdk.feature.watchlist.di.watchlistModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreCoinsFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    @Test
    fun listsACategoryMarksTheWatchlistAndSearches() {
        val factory = env.scope(
            reduxScopeModule("Redux"), cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(),
            exploreFeatureModule(), watchlistModule(), exploreCoinsFeatureModule(isBenchmarkBuild = false),
        ).getInstance(ExploreCoinsFeatureFactory::class.java)
        val feature = factory.create("popular", CoinsParams(CoinsFilter(categorySlug = "popular")))
        // create keys on the name: a second call with different params returns the existing
        // feature, so its filter stays on the popular category.
        assertSame(feature, factory.create("popular", CoinsParams(CoinsFilter())))

        // The wait needs Data with at least one coin marked as in the watchlist, so a loaded list
        // with no marks yet does not end it.
        val popular = env.await({ feature.state.value.content }) { content ->
            content is CoinsDataState.Data && content.data.list.any { it.isInWatchlist }
        } as CoinsDataState.Data
        assertEquals(listOf("btc", "eth", "usdt", "sol", "xrp"), popular.data.list.map { it.ticker })
        assertEquals(setOf("btc", "sol", "xrp"), popular.data.list.filter { it.isInWatchlist }.map { it.ticker }.toSet())
        // All five popular coins arrive together with hasMore false, so the category fits in one
        // load.
        assertFalse(popular.data.hasMore)
        assertTrue(popular.data.list.first().priceHistory.size > 2)

        // The search keeps the category, so the filter becomes category "popular" with query
        // "sol".
        feature.search("sol")
        val found = env.await({ feature.state.value }) { state ->
            (state.content as? CoinsDataState.Data)?.data?.list?.map { it.ticker } == listOf("sol")
        }
        assertEquals(CoinsFilter("popular", "sol"), found.filter)
        assertEquals("Solana", (found.content as CoinsDataState.Data).data.list.single().fullName)
    }
}
