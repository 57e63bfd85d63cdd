/*
 * Tests ExploreNewsCoinFeatures, which hands out one news feature per ticker. Loading "btc" gives
 * a non-empty list whose descriptions all start with "BTC ". The same ticker returns the same
 * instance until remove drops it, and the next lookup then makes a new one. The scope includes the
 * providers module next to the coin module.
 */
package com.jalveno.app.sdk.feature.news.coin

import com.jalveno.app.sdk.api.explore.news.coin.storage.ExploreNewsCoinFeatures
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import com.jalveno.app.sdk.api.explore.news.main.entity.dataOrNull
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.await
import com.jalveno.app.sdk.feature.news.coin.di.newsCoinModule
import com.jalveno.app.sdk.feature.news.providers.di.exploreNewsProvidersFeatureModule
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreNewsCoinFeaturesTest {

    @get:Rule
    val backend = MarketBackendEnv(signedIn = true)
    private val scope by lazy { backend.scope(exploreNewsProvidersFeatureModule(), newsCoinModule()) }
    private val features by lazy { scope.getInstance(ExploreNewsCoinFeatures::class.java) }

    @Test
    fun loadsTheNewsOfOneCoin() {
        val feature = features.getFeatureByTicker("btc")
        feature.loadOrRefresh()

        val news = feature.state.await { it is NewsDataState.Data }.dataOrNull!!.list
        assertTrue(news.isNotEmpty())
        // orEmpty turns a null description into "", so a missing one fails the prefix check
        // instead of throwing.
        assertTrue(news.all { it.description.orEmpty().startsWith("BTC ") })
    }

    @Test
    fun oneFeatureATickerUntilItIsRemoved() {
        val feature = features.getFeatureByTicker("eth")
        assertSame(feature, features.getFeatureByTicker("eth"))
        assertNotSame(feature, features.getFeatureByTicker("btc"))

        // After remove, the next lookup for "eth" yields a new instance, not the one held earlier.
        features.remove("eth")
        assertNotSame(feature, features.getFeatureByTicker("eth"))
    }
}
