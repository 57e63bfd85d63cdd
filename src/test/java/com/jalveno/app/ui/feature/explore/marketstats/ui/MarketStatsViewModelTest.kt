/*
 * Builds MarketStatsViewModel from a DI scope made by the MarketBackendEnv rule, with a login flow
 * the test controls. It checks the figures a guest sees, the extra figures shown after sign-in,
 * and the recoverable error event for a ticker that fails to load.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui

import com.github.terrakok.cicerone.Router
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.explore.coininfo.di.exploreCoinInfoFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.toothpick.PrimitiveWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class MarketStatsViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * The AuthLoginFeature stub hands this flow out, so setting its value signs the same view
     * model in without rebuilding it.
     */
    private val login = MutableStateFlow<LoginState>(LoginState.Unauthorized)

    private fun viewModel(ticker: String) = env.scope(
        module {
            bind<FlowRouter>().toInstance(FlowRouter(Router()))
            // For the argument "getState" the stub returns the shared login flow, and for any
            // other argument it returns null.
            bind<AuthLoginFeature>().toInstance(only { if (it == "getState") login else null })
            bind<UiAuthFlowFeature>().toInstance(only())
            bind<UiTopFlowFeature>().toInstance(only())
            bind<PrimitiveWrapper<*>>().toInstance(PrimitiveWrapper(ticker))
        },
        exploreCoinInfoFeatureModule(isBenchmarkBuild = false),
    ).getInstance(MarketStatsViewModel::class.java)

    @Test
    fun showsTheCoinsFiguresAndTheAuthorizedOnlyOnesAfterSignIn() {
        val viewModel = viewModel("eth")
        // Waits until the market cap text has a dollar sign before the guest state is checked.
        val guest = env.await({ viewModel.viewState().value }) { it.dataState.marketCap.toString().contains("$") }.dataState
        assertTrue(guest.showAuthWidget)
        assertNull(guest.marketDominance)
        assertNull(guest.percentChange1Day)

        login.value = LoginState.Authorized
        // showAuthWidget going false marks the point where the view model has seen the Authorized
        // state.
        val member = env.await({ viewModel.viewState().value.dataState }) { !it.showAuthWidget }
        assertNotNull(member.marketDominance)
        assertNotNull(member.percentChange1Day)
        assertFalse(member.marketCap.toString().contains("-"))
    }

    @Test
    fun aCoinThatFailsToLoadOffersARetry() {
        val viewModel = viewModel("nope")
        val events = ArrayList<MarketStatsViewEvent>()
        // Collects on the immediate main dispatcher from before the load fails, so the error event
        // is not missed; it is cancelled at the end so it does not outlive the test.
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.viewEvents.collect { events += it } }
        val error = env.await({ events.filterIsInstance<MarketStatsViewEvent.ShowRecoverableError>() }) { it.isNotEmpty() }.single()
        assertEquals(ErrorTag.CoinInfo, error.tag)
        collector.cancel()
    }
}
