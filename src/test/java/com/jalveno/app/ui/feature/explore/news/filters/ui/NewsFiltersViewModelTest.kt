/*
 * Checks NewsFiltersViewModel against the stub backend. Toggling a provider and picking a date
 * range change its state at once, but they reach the current filter of ExploreNewsFeature only
 * through applyFilters, and resetFilters restores the earlier choices. The scope, the feature and
 * the view model are lazy and built on first use in each test, and the providers are loaded before
 * the view model is taken from the scope.
 */
package com.jalveno.app.ui.feature.explore.news.filters.ui

import com.github.terrakok.cicerone.Router
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.only
import kotlinx.coroutines.flow.MutableStateFlow
import com.jalveno.app.sdk.feature.news.main.di.exploreNewsFeatureModule
import com.jalveno.app.sdk.feature.news.providers.di.exploreNewsProvidersFeatureModule
import com.valsarex.system.navigation.FlowRouter
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class NewsFiltersViewModelTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    private val scope by lazy {
        env.scope(module {
            bind<FlowRouter>().toInstance(FlowRouter(Router()))
            // For "getState" the stub returns an AuthorizedAnonym login flow, and for anything
            // else it returns null.
            bind<AuthLoginFeature>().toInstance(only { if (it == "getState") MutableStateFlow<LoginState>(LoginState.AuthorizedAnonym) else null })
        }, exploreNewsFeatureModule(), exploreNewsProvidersFeatureModule())
    }
    private val news by lazy { scope.getInstance(ExploreNewsFeature::class.java) }
    private val viewModel by lazy {
        // Providers load before the view model is created, so its state already lists them when
        // the tests read providers.first().
        runBlocking { scope.getInstance(ExploreNewsProvidersFeature::class.java).loadProviders() }
        scope.getInstance(NewsFiltersViewModel::class.java)
    }

    @Test
    fun aSwitchedOffProviderAndAPickedRangeReachTheNewsFilterOnApply() {
        val provider = viewModel.state.value.providers.first()
        assertTrue(provider.isEnabled)
        val anyTime = viewModel.state.value.dateRangeString

        viewModel.onProviderToggled(provider)
        // 13:30 on 5 March 2024 in the default time zone; the same instant is passed as both start
        // and end.
        val day = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 13, 30) }.timeInMillis
        viewModel.onDateRangeSelected(day, day)
        assertFalse(viewModel.state.value.providers.first().isEnabled)
        assertNotEquals(anyTime, viewModel.state.value.dateRangeString)

        viewModel.applyFilters()
        // Waits until the feature's filter has a providers config, the sign that apply has reached
        // it.
        val filter = env.await({ news.currentFilter }) { it.providersConfig != null }
        // The config is keyed by provider id as a Long; false marks the provider that was switched
        // off.
        assertEquals(false, filter.providersConfig!![provider.id.toLong()])
        // The range covers the whole picked day.
        val start = Calendar.getInstance().apply { time = filter.startTime!! }
        val end = Calendar.getInstance().apply { time = filter.endTime!! }
        // Both picked ends were 13:30, yet the start comes out at 00:00 and the end at 23:59 of
        // the 5th.
        assertEquals(listOf(5, 0, 0), listOf(start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)))
        assertEquals(listOf(5, 23, 59), listOf(end.get(Calendar.DAY_OF_MONTH), end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE)))
    }

    @Test
    fun resetDropsTheUnappliedChoices() {
        val provider = viewModel.state.value.providers.first()
        val anyTime = viewModel.state.value.dateRangeString
        viewModel.onProviderToggled(provider)
        // 0 to 86,400,000 ms spans the first day after the epoch.
        viewModel.onDateRangeSelected(0L, 86_400_000L)

        viewModel.resetFilters()
        assertTrue(viewModel.state.value.providers.first().isEnabled)
        assertEquals(anyTime, viewModel.state.value.dateRangeString)
        // Nothing was applied, so the feature's filter still has no start time.
        assertEquals(null, news.currentFilter.startTime)
    }
}
