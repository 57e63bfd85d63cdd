/*
 * Drives the buy offer choice view model against the stub backend. The test builds the environment
 * scope from real buy features plus a router and a theme stub, then opens a flow scope under it.
 * It creates the "main" buy calculator and types a fiat amount so that offers arrive. Only after
 * the calculator has offers and its own first pick does it create the view model from the flow
 * scope. It then clicks the last listed offer and checks two things: the calculator records that
 * offer as the user's choice, and the flow router is told exactly one Forward.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Router
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.buy.di.buyCalculatorModule
import com.jalveno.app.sdk.feature.buy.discounts.di.buyDiscountsFeatureModule
import com.jalveno.app.sdk.feature.buy.providers.di.buyProvidersFeatureModule
import com.jalveno.app.sdk.feature.cpf.di.cpfModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import com.jalveno.app.ui.feature.buy.confirm.di.uiBuyConfirmFeatureModule
import com.jalveno.app.ui.feature.buy.flow.di.buyCalcModule
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.toothpick.flowModule
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The buy offer choice screen as its DI scope gives it (in the buy flow's scope), on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class ChooseOfferViewModelTest {

    /**
     * Runs each test with the stub backend signed in.
     */
    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    /**
     * Every command the flow router receives, appended in order by the recording router; it is
     * read only as a copy, after waiting.
     */
    private val commands = ArrayList<Command>()

    @Test
    fun choosingAnOfferMakesItTheCalculatorsChoiceAndOpensTheConfirmStep() {
        // Set before the scope is built, so the features made below work with the market in GB,
        // which fits the pound calculator.
        env.server.market.country = "GB"
        env.scope(
            module {
                // This one instance is what the flow scope later reads, hands to flowModule and
                // wraps for recording.
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                // The theme stub answers observeCurrentTheme with a light theme flow and answers
                // false for any other name it is given.
                bind<ThemesFeature>().toInstance(only { if (it == "observeCurrentTheme") MutableStateFlow(CurrentTheme.LIGHT) else false })
            },
            uiBuyConfirmFeatureModule(), buyCalculatorModule(), buyProvidersFeatureModule(), addressesModule(),
            cryptoCurrenciesDataFeatureModule(), getRegionModule("GetRegion"), cpfModule("CPF"), promocodesFeatureModule("Promocodes"), buyDiscountsFeatureModule(),
        )
        // FLOW opens as a child of ENV_SCOPE, so the view model factory below sees the environment
        // bindings as well as the flow ones.
        val scope = Toothpick.openScopes("ENV_SCOPE", FLOW)
        // The "main" key given to buyCalcModule is the same key the calculator is fetched by just
        // below.
        scope.installModules(flowModule(scope.getInstance(FlowRouter::class.java)), buyCalcModule("main", "l_bui"))
        // Recording is set up before any view model exists, so no navigation can be missed.
        recordingRouter(scope.getInstance(FlowRouter::class.java)) { commands += it }
        val calculator = scope.getInstance(BuyCalculatorsFeature::class.java).getOrCreate(
            "main", BuyCalculatorParams(BuyCalculatorCurrency("gbp", "Pound Sterling", "gbp"), BuyCalculatorCurrency("btc", "Bitcoin", "btc")),
        )
        calculator.onFiatAmountChanged("200")
        // Offers are looked for only after the calculator has succeeded on this exact amount.
        env.await({ calculator.state.value.calculatorState }) { it is BuyCalculatorState.Success && it.sourceData.fiatAmount == "200" }
        // Just after the offers come, the calculator picks its first one by itself (in a coroutine of its own).
        env.await({ calculator.state.value.offersState.chosenOffer }) { it != null }

        val vm = createViewModelFactory(FLOW, ChooseOfferViewModel::class.java).create(ChooseOfferViewModel::class.java)
        // More than one offer is needed so that the first (best) offer and the last one differ.
        val offers = env.await({ vm.uiState.value.offersState.listState }) { it is OffersListState.Data && it.items.size > 1 } as OffersListState.Data
        // Best (largest amount) first.
        assertTrue(offers.items.first().isBestOffer)

        val other = offers.items.last()
        vm.onOfferClick(other)
        // The automatic pick may already be this offer: the user's choice is told apart by its state.
        val chosen = env.await({ calculator.state.value.offersState.chosenOffer }) { it?.offerState == ChosenOfferState.UserChoice }
        assertEquals(other.providerId, chosen?.offerId)
        assertEquals(ChosenOfferState.UserChoice, chosen?.offerState)
        // A copy of the list is checked so it isn't read while it changes; single fails on no
        // command or on more than one.
        assertTrue("$commands", env.await({ commands.toList() }) { it.isNotEmpty() }.single() is Forward)
    }

    private companion object {
        const val FLOW = "buy-offer-choice-test"
    }
}
