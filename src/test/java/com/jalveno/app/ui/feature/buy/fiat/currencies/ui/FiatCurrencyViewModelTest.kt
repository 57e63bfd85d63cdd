/*
 * Checks the fiat currency picker's view model in a scope that ties it to calculator "fiat-test"
 * with "usd" preselected. The scope also binds a recording router and the fiat and calculator
 * modules. The rows helper waits for a Data view state and returns its items. One test covers the
 * full list, the selected mark, a narrowed search and the empty result. The other makes two quick
 * choices and checks what the calculator ends up holding and which navigation happened.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.ui

import android.os.Looper
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.buy.di.buyCalculatorModule
import com.jalveno.app.sdk.feature.buy.discounts.di.buyDiscountsFeatureModule
import com.jalveno.app.sdk.feature.cpf.di.cpfModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.currencies.data.di.fiatCurrenciesDataModule
import com.jalveno.app.sdk.feature.currencies.di.fiatCurrenciesModule
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.FiatCurrenciesViewState
import com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity.ItemViewState
import com.valsarex.system.navigation.FlowRouter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class FiatCurrencyViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Holds every router command in order; the second test looks only at its BackTo entries.
     */
    private val commands = ArrayList<Command>()
    /**
     * Lazy, so it is built inside a test once the rule is active.
     */
    private val scope by lazy {
        val router = recordingRouter { commands += it }
        env.scope(
            module {
                bind<FlowRouter>().toInstance(router)
                // "fiat-test" is the calculator that the choice test reads back, and "usd" is the
                // ticker expected to be marked selected.
                bind<FiatCurrenciesScreenParams>().toInstance(FiatCurrenciesScreenParams("fiat-test", "usd"))
            },
            fiatCurrenciesModule(), fiatCurrenciesDataModule(), buyCalculatorModule(), addressesModule(), cryptoCurrenciesDataFeatureModule(),
            getRegionModule("GetRegion"), cpfModule("CPF"), promocodesFeatureModule("Promocodes"), buyDiscountsFeatureModule(),
        )
    }
    private val viewModel by lazy { scope.getInstance(FiatCurrencyViewModel::class.java) }

    /**
     * The cast holds because the wait returns only a state that passed the `is Data` check.
     */
    private fun rows(): List<ItemViewState> =
        (env.await({ viewModel.viewState.value }) { it is FiatCurrenciesViewState.Data } as FiatCurrenciesViewState.Data).data.items

    @Test
    fun listsTheSectionsWithTheCalculatorsFiatSelectedAndSearchNarrowsThem() {
        val rows = rows()
        // Eight rows in all, counting both clickable currencies and rows of other kinds.
        assertEquals(8, rows.size)
        // Among the clickable rows only usd is selected; rows of other kinds cannot carry a
        // selection.
        assertEquals(listOf("usd"), rows.filterIsInstance<ItemViewState.ClickableItem>().filter { it.isSelected }.map { it.ticker })

        viewModel.setSearchText("EUR")
        // The outer wait re-reads rows until the search has taken effect: two rows, only one of
        // them clickable.
        val found = env.await({ rows() }) { it.size == 2 }
        assertEquals(listOf("eur"), found.filterIsInstance<ItemViewState.ClickableItem>().map { it.ticker })

        viewModel.setSearchText("nothing like it")
        // The empty state still carries the search text, so the typed query is kept.
        assertEquals("nothing like it", env.await({ viewModel.viewState.value }) { it is FiatCurrenciesViewState.EmptyList }.search.text)
    }

    @Test
    fun choosingAFiatSetsItOnTheCalculatorAndLeavesOnce() {
        rows()
        // Two choices in a row; the checks below need the calculator to end on the later one.
        viewModel.onSelect("gbp")
        viewModel.onSelect("eur")
        // Lets the main-looper work due within 300 ms of virtual time run before the calculator is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val calculator = scope.getInstance(BuyCalculatorsFeature::class.java).getOrCreate("fiat-test")
        // The calculator holds "EUR" in upper case, although "eur" was chosen.
        assertEquals("EUR", env.await({ calculator.state.value.calculatorState.sourceData.fiatCurrency.ticker }) { it == "EUR" })
        // Other command types are ignored, and only one BackTo(null) may have been sent for the
        // two choices.
        assertEquals(listOf(BackTo(null)), commands.filterIsInstance<BackTo>())
    }
}
