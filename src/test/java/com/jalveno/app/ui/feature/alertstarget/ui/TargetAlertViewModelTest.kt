/*
 * Creates a btc target price alert through its view model on the stub backend. The lazy viewModel
 * builds the scope first and then the factory. data waits each time for Data content, so every
 * check reads a loaded state. A zero price keeps save disabled, a far higher one enables it and
 * marks an upward movement, and the save is confirmed by the logged event and the backend's stored
 * alert.
 */
package com.jalveno.app.ui.feature.alertstarget.ui

import com.github.terrakok.cicerone.Router
import com.jalveno.app.compose.feature.alerts.AlertsPriceTextFieldState.Movements
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.alerts.di.featuresModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.explore.coininfo.di.exploreCoinInfoFeatureModule
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** A new target price alert made through the screen's view model on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class TargetAlertViewModelTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    private val viewModel by lazy {
        env.scope(
            featuresModule("Alerts"), exploreCoinInfoFeatureModule(isBenchmarkBuild = false),
            cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(),
            module { bind<FlowRouter>().toInstance(FlowRouter(Router())) },
        )
        createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", TargetAlertViewModel::class.java) {
            bind(TargetAlertScreenParams::class.java)
                .toInstance(TargetAlertScreenParams(key = null, ticker = "btc", type = TargetAlertScreenParams.Type.Create))
        }.create(TargetAlertViewModel::class.java)
    }

    private fun data() = env.await({ viewModel.viewState.value.content }) { it is ContentViewState.Data } as ContentViewState.Data

    @Test
    fun aPriceAboveTheCurrentOneIsSavedAsANewAlert() {
        val current = data()
        assertEquals("BTC", current.currentPriceState.ticker)
        // Nothing is typed yet, so save starts disabled.
        assertEquals(ButtonState.DISABLED, current.buttonState)

        viewModel.onValueChange("0")
        // Waits for the typed 0 to reach the state before reading the button, which must stay
        // disabled.
        assertEquals(ButtonState.DISABLED, env.await({ data() }) { it.priceTextFieldState.price == "0" }.buttonState)
        viewModel.onValueChange("10000000")
        val typed = env.await({ data() }) { it.priceTextFieldState.price == "10000000" }
        assertEquals(ButtonState.IDLE, typed.buttonState)
        // 10,000,000 is expected to be above the current btc price, hence UP.
        assertEquals(Movements.UP, typed.priceTextFieldState.movement)

        viewModel.onSaveClick()
        val created = env.await({ env.events.logged.filterIsInstance<AppEvent.Alerts.AlertCreateSuccess>() }) { it.isNotEmpty() }
        assertEquals("btc", created.single().coin)
        val alert = env.call("GET", "/v3/alerts?limit=20&offset=0").getJSONArray("items").getJSONObject(0)
        // compareTo ignores scale, so a stored 10000000.00 still matches 10,000,000, which
        // BigDecimal.equals would reject.
        assertEquals(0, BigDecimal(10_000_000).compareTo(BigDecimal(alert.get("targetPrice").toString())))
        // The ticker may come back in either case.
        assertTrue(alert.getString("ticker").equals("btc", ignoreCase = true))
    }
}
