/*
 * Checks the coin picker's view model in a scope that ties it to calculator "crypto-test" with
 * "btc" preselected. The scope also binds a recording router and a themes feature that gives a
 * light theme. The coins helper polls the view state until it holds a non-empty list of coin rows
 * that passes the caller's condition. One test covers the selected mark, how search orders and
 * filters the rows, and the empty result. The other checks that a choice is written to the shared
 * calculator and that the screen issues one Back.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui

import android.os.Looper
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.buy.di.buyCalculatorModule
import com.jalveno.app.sdk.feature.buy.discounts.di.buyDiscountsFeatureModule
import com.jalveno.app.sdk.feature.cpf.di.cpfModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.buy.crypto.currencies.di.getBuyCryptoCurrencyModule
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.ContentViewState
import com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity.ListItemViewState
import kotlinx.coroutines.flow.MutableStateFlow
import com.valsarex.system.navigation.FlowRouter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class CryptoCurrencyViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Holds every navigation command in order; the choice test expects exactly one Back here.
     */
    private val commands = ArrayList<Command>()
    /**
     * Built lazily so it is first created inside a running test, after the rule has applied.
     */
    private val scope by lazy {
        val router = recordingRouter { commands += it }
        env.scope(
            module {
                bind<FlowRouter>().toInstance(router)
                // "crypto-test" is the calculator the choice test reads back, and "btc" is the
                // ticker expected to be marked.
                bind<CryptoCurrenciesScreenParams>().toInstance(CryptoCurrenciesScreenParams("crypto-test", "btc"))
                // The lambda gives a light-theme flow for observeCurrentTheme and false for
                // anything else.
                bind<ThemesFeature>().toInstance(only { if (it == "observeCurrentTheme") MutableStateFlow(CurrentTheme.LIGHT) else false })
            },
            getBuyCryptoCurrencyModule(), buyCalculatorModule(), addressesModule(), cryptoCurrenciesDataFeatureModule(),
            getRegionModule("GetRegion"), cpfModule("CPF"), promocodesFeatureModule("Promocodes"), buyDiscountsFeatureModule(),
        )
    }
    private val viewModel by lazy { scope.getInstance(CryptoCurrencyViewModel::class.java) }

    /**
     * Only Data content counts, and any rows that are not coins are dropped before the check, so
     * the wait needs at least one coin row.
     */
    private fun coins(done: (List<ListItemViewState.Coin>) -> Boolean = { true }): List<ListItemViewState.Coin> = env.await({
        (viewModel.viewState.value.content as? ContentViewState.Data)?.data.orEmpty().filterIsInstance<ListItemViewState.Coin>()
    }) { it.isNotEmpty() && done(it) }

    @Test
    fun theCalculatorsCoinIsMarkedAndAnExactTickerComesFirst() {
        // Exactly one coin is selected: the one named in the params.
        assertEquals(listOf("btc"), coins().filter { it.isSelected }.map { it.ticker })

        viewModel.updateSearchText("ETH")
        // The wait ends only once the exact ticker match leads the list, which keeps a list from
        // before the search from being read.
        val found = coins { it.first().ticker == "eth" }
        // Tickers are compared case-sensitively against lowercase "eth"; names and full names
        // ignore case.
        assertTrue(found.all { it.ticker.contains("eth") || it.name.contains("eth", true) || it.fullName.contains("eth", true) })

        viewModel.updateSearchText("no such coin")
        // A search with no result must turn the content into DataEmpty.
        assertEquals(ContentViewState.DataEmpty, env.await({ viewModel.viewState.value.content }) { it == ContentViewState.DataEmpty })
    }

    @Test
    fun choosingACoinSetsItOnTheCalculatorAndLeaves() {
        // The list is waited for first, so the choice is made on a loaded screen.
        coins()
        viewModel.onCurrencySelected("eth")
        // Runs the main-looper tasks that fall due in the next 300 ms of virtual time, so the
        // choice's delayed main-thread work completes before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val calculator = scope.getInstance(BuyCalculatorsFeature::class.java).getOrCreate("crypto-test")
        // The choice was given as lowercase "eth", and the calculator holds its ticker as "ETH".
        assertEquals("ETH", env.await({ calculator.state.value.calculatorState.sourceData.cryptoCurrency.ticker }) { it == "ETH" })
        // Exactly one command was sent, and it is a Back.
        assertEquals(listOf(Back::class), commands.map { it::class })
    }
}
