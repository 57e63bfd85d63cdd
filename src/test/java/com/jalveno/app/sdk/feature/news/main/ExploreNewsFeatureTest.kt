/*
 * Tests ExploreNewsFeature with the providers feature and a stubbed AuthLoginFeature on the
 * signed-in stub backend. A plain load gives news that all carry a provider name, a date and a
 * link. A provider filter narrows the list to one provider, signals NewFiltersApplied, and is
 * stored as the user's providers config.
 */
package com.jalveno.app.sdk.feature.news.main

import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsEvent
import com.jalveno.app.sdk.api.explore.news.main.entity.dataOrNull
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.api.explore.news.providers.entity.LoadProvidersResult
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.await
import com.jalveno.app.sdk.feature.news.main.di.exploreNewsFeatureModule
import com.jalveno.app.sdk.feature.news.main.domain.ProvidersConfigInteractor
import com.jalveno.app.sdk.feature.news.providers.di.exploreNewsProvidersFeatureModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class ExploreNewsFeatureTest {

    /**
     * A dynamic proxy stands in for AuthLoginFeature. getState returns a new MutableStateFlow
     * holding AuthorizedAnonym, and every other method returns null.
     */
    private val login = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthLoginFeature::class.java)) { _, method, _ ->
        if (method.name == "getState") MutableStateFlow<LoginState>(LoginState.AuthorizedAnonym) else null
    } as AuthLoginFeature

    @get:Rule
    val backend = MarketBackendEnv(signedIn = true)
    private val scope by lazy { backend.scope(
        exploreNewsProvidersFeatureModule(),
        exploreNewsFeatureModule(),
        module { bind<AuthLoginFeature>().toInstance(login) },
    ) }

    private fun newsFeature() = scope.getInstance(ExploreNewsFeature::class.java)

    @Test
    fun loadsTheNews() {
        val feature = newsFeature()
        feature.loadOrRefresh()

        val news = feature.state.await { it.content is NewsDataState.Data }.content.dataOrNull!!.list
        assertTrue(news.isNotEmpty())
        assertTrue(news.all { it.providerName.isNotEmpty() && it.publishedAt != null && it.linkUrl.isNotEmpty() })
    }

    @Test
    fun aProvidersFilterNarrowsTheNewsAndIsKeptForTheUser() = runBlocking {
        val providers = (scope.getInstance(ExploreNewsProvidersFeature::class.java).loadProviders()
            as LoadProvidersResult.Success).providers
        val kept = providers.first()
        val feature = newsFeature()
        feature.loadOrRefresh()
        // The first load has finished before the events collector starts, so the NewFiltersApplied
        // caught below belongs to setFilter.
        feature.state.await { it.content is NewsDataState.Data }
        // UNDISPATCHED subscribes before setFilter runs, so the event cannot slip past; the wait
        // is bounded at 5 000 ms.
        val applied = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(5_000) { feature.events.first { it == NewsEvent.NewFiltersApplied } }
        }

        // Maps every provider id to whether it is the kept one. With three providers, that gives
        // one true and two false.
        feature.setFilter(null, null, providers.associate { it.id to (it == kept) })

        applied.await()
        // The condition also requires the kept id to be on in the state's filter, so the earlier,
        // unfiltered Data does not end the wait.
        val news = feature.state.await {
            it.content is NewsDataState.Data && it.filter.providersConfig?.get(kept.id) == true
        }.content.dataOrNull!!.list
        assertEquals(setOf(kept.name), news.map { it.providerName }.toSet())

        // The stored user config must equal the exact map passed to setFilter.
        val saved = scope.getInstance(ProvidersConfigInteractor::class.java).getUserConfig()
        assertEquals(providers.associate { it.id to (it == kept) }, saved)
    }
}
