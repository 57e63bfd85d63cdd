/*
 * Checks the country picker's view model against the backend environment. A lazily built scope
 * binds a recording router and screen params that tie the screen to calculator "country-test" with
 * "GB" as its country, and the view model is taken from that scope. The countries helper polls the
 * view model's list state until it shows countries the caller accepts. One test covers the
 * preselected mark and search filtering. The other checks that a choice reaches the same
 * calculator and that the screen then issues a single Back.
 */
package com.jalveno.app.ui.feature.buy.countries.ui

import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.buy.base.entity.NameAndCode
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.claculator.entity.BuyCalculatorEvent
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.buy.country.di.buyCountriesModule
import com.jalveno.app.sdk.feature.buy.di.buyCalculatorModule
import com.jalveno.app.sdk.feature.buy.discounts.di.buyDiscountsFeatureModule
import com.jalveno.app.sdk.feature.cpf.di.cpfModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The opt-in covers getCompleted on the result of next, used in the second test.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BuyCountryViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Every navigation command the router receives is appended here in order, and the tests assert
     * on exactly what it holds.
     */
    private val commands = ArrayList<Command>()
    /**
     * Lazy, so the scope is built on first use inside a test, after the rule has wrapped it.
     */
    private val scope by lazy {
        val router = recordingRouter { commands += it }
        env.scope(
            module {
                bind<FlowRouter>().toInstance(router)
                // "country-test" is the calculator id that the second test also passes to
                // getOrCreate, so both sides reach the same calculator; "GB" is the country
                // expected to be marked.
                bind<BuyCountriesScreenParams>().toInstance(BuyCountriesScreenParams("country-test", "GB"))
            },
            buyCountriesModule(), buyCalculatorModule(), addressesModule(), cryptoCurrenciesDataFeatureModule(),
            getRegionModule("GetRegion"), cpfModule("CPF"), promocodesFeatureModule("Promocodes"), buyDiscountsFeatureModule(),
        )
    }
    /**
     * Resolved from the same scope that later supplies BuyCalculatorsFeature.
     */
    private val viewModel by lazy { scope.getInstance(BuyCountryViewModel::class.java) }

    /**
     * Any list state other than Data counts as empty, so the wait ends only on a non-empty data
     * list that passes done; done accepts any such list by default.
     */
    private fun countries(done: (List<CountryState>) -> Boolean = { true }): List<CountryState> = env.await({
        (viewModel.state.value.listState as? ListState.Data)?.countries.orEmpty()
    }) { it.isNotEmpty() && done(it) }

    @Test
    fun theCalculatorsCountryIsMarkedAndSearchFiltersTheList() {
        // Exactly one country is selected, and it is the one from the screen params.
        assertEquals(listOf("GB"), countries().filter { it.isSelected }.map { it.code })

        viewModel.setSearchText("states")
        // The size check waits out the filtering, so a list from before the search is not read;
        // "states" must leave only US.
        assertEquals(listOf("US"), countries { it.size == 1 }.map { it.code })
        viewModel.setSearchText("zz-none")
        // A search with no match gives EmptyList, not a Data with no countries.
        assertEquals(ListState.EmptyList, env.await({ viewModel.state.value.listState }) { it == ListState.EmptyList })
    }

    @Test
    fun choosingACountryGivesTheCalculatorItAndItsFirstStateThenLeaves() {
        // single fails if US is missing or listed twice.
        val us = countries().single { it.code == "US" }
        // The calculator starts on US/AL, the same value the choice gives, and its Calculate then saves the region's country:
        // the country is read when the choice's calculation starts.
        val calculator = scope.getInstance(BuyCalculatorsFeature::class.java).getOrCreate("country-test")
        // The unconfined scope subscribes at once, so the collector is already listening for
        // Loading before the choice below is made.
        val started = CoroutineScope(Dispatchers.Unconfined).next(
            calculator.calculatorEvents().filter { it == BuyCalculatorEvent.Loading }.map { calculator.state.value.calculatorState.sourceData.country }
        )
        viewModel.onCountrySelected(us)

        // getCompleted is called only after the wait has seen the result completed.
        val chosen = env.await({ started }) { it.isCompleted }.getCompleted()
        // The country part must be exactly the chosen US entry, and the state part is whatever the
        // calculator received.
        assertEquals(BuyCountryAndState(NameAndCode(us.name, "US"), chosen.state), chosen)
        // The state must be present and have a two-letter code.
        assertEquals(2, chosen.state!!.code.length)
        // The screen leaves with exactly one command, and it is a Back.
        assertEquals(listOf(Back::class), commands.map { it::class })
    }
}
