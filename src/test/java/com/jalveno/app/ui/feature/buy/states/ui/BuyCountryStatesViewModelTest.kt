/*
 * Tests the country-states picker view model on the stub backend with a recording router. Its
 * params name the calculator "state-test", the country US and the already chosen state CA. One
 * test reads the listed states and searches them. The other picks New York and waits for the
 * calculator's source country to carry it, then checks that the router was told only Back.
 */
package com.jalveno.app.ui.feature.buy.states.ui

import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.buy.base.entity.NameAndCode
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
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
 * Needed for getCompleted, which is read on the result of next.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BuyCountryStatesViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()

    private val commands = ArrayList<Command>()
    /**
     * Built on first use, so each test instance gets its own scope, and the router it binds adds
     * every command to commands.
     */
    private val scope by lazy {
        val router = recordingRouter { commands += it }
        env.scope(
            module {
                bind<FlowRouter>().toInstance(router)
                bind<BuyCountryStatesScreenParams>().toInstance(BuyCountryStatesScreenParams("state-test", "US", "CA"))
            },
            buyCountriesModule(), buyCalculatorModule(), addressesModule(), cryptoCurrenciesDataFeatureModule(),
            getRegionModule("GetRegion"), cpfModule("CPF"), promocodesFeatureModule("Promocodes"), buyDiscountsFeatureModule(),
        )
    }
    private val viewModel by lazy { scope.getInstance(BuyCountryStatesViewModel::class.java) }

    /**
     * Waits until the list state is Data, non-empty and accepted by done, then returns it; any
     * other list state reads as empty, so the waiting goes on.
     */
    private fun states(done: (List<CountryStateState>) -> Boolean = { true }): List<CountryStateState> = env.await({
        (viewModel.state.value.listState as? ListState.Data)?.data.orEmpty()
    }) { it.isNotEmpty() && done(it) }

    @Test
    fun listsTheCountrysStatesWithTheChosenOneMarkedAndSearchesThem() {
        // Only the state passed in the params is marked as selected.
        assertEquals(listOf("CA"), states().filter { it.isSelected }.map { it.code })

        viewModel.onSearchTextChanged("new york")
        // Waits for a one-item list because the search result follows the text change later; "new
        // york" then leaves only NY.
        assertEquals(listOf("NY"), states { it.size == 1 }.map { it.code })
    }

    @Test
    fun choosingAStateGivesTheCalculatorTheCountryAndStateThenLeaves() {
        val newYork = states().single { it.code == "NY" }
        // The same key the params name, so this is the calculator the view model writes to.
        val calculator = scope.getInstance(BuyCalculatorsFeature::class.java).getOrCreate("state-test")
        // The store's next step puts the region lookup's country in its place, so it is caught as it is set.
        val chosen = CoroutineScope(Dispatchers.Unconfined).next(calculator.state.map { it.calculatorState.sourceData.country }.filter { it.state?.code == "NY" })

        viewModel.onCountryStateSelected(newYork)

        // Waits until the deferred completes, then reads the country value that carried NY.
        assertEquals(BuyCountryAndState(NameAndCode("United States", "US"), NameAndCode("New York", "NY")), env.await({ chosen }) { it.isCompleted }.getCompleted())
        // Exactly one command was sent, and it is Back.
        assertEquals(listOf(Back::class), commands.map { it::class })
    }
}
