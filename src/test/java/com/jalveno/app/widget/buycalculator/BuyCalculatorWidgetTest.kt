/*
 * Tests the buy calculator widget's view model on the environment's market with the real buy,
 * address, region, CPF, promocode and discount modules. Only the top-flow router and the theme are
 * faked. The lazy scope sets the market country and opens the scope. The lazy viewModel touches
 * scope first and then resolves from ENV_SCOPE, so any test that uses the model has its modules in
 * place. Tests enter an amount, wait for the offer card, and then follow one of three paths: the
 * continue event (collected in collecting, cancelled after each test), a provider chosen in the
 * bottom sheet, or an amount-limit error.
 */
package com.jalveno.app.widget.buycalculator

import com.github.terrakok.cicerone.Router
import com.jalveno.app.compose.feature.buy.ProviderCardViewState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.buy.di.buyCalculatorModule
import com.jalveno.app.sdk.feature.buy.discounts.di.buyDiscountsFeatureModule
import com.jalveno.app.sdk.feature.cpf.di.cpfModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.buy.crypto.currencies.di.uiBuyCryptoCurrencyFeatureModule
import com.jalveno.app.ui.feature.buy.fiat.currencies.di.fiatCurrencyFeatureModule
import com.jalveno.app.widget.buy.providersbottomsheet.BuyProvidersBottomSheetWidgetParams
import com.jalveno.app.widget.buy.providersbottomsheet.ui.BuyBottomSheetViewModelImpl
import com.jalveno.app.widget.buycalculator.ui.BuyCalculatorWidgetViewModel
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountError
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class BuyCalculatorWidgetTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Collectors that tests launch here are cancelled in stop(), so none outlives its test.
     */
    private val collecting = CoroutineScope(Dispatchers.Main)
    /**
     * params.buyCalcId ties together the widget, the providers sheet and the calculator that
     * BuyCalculatorsFeature returns.
     */
    private val params = BuyCalculatorWidgetParams("widget-test", null, BuyCalculatorCurrency("Bitcoin", "Bitcoin", "btc"))
    private val scope by lazy {
        // Set inside the lazy block, before env.scope, so the market's country is in place when
        // the modules are built.
        env.server.market.country = "GB"
        env.scope(
            module {
                bind<UiTopFlowFeature>().toInstance(object : UiTopFlowFeature {
                    override fun getFlowRouter() = FlowRouter(Router())
                })
                // The lambda's argument is compared with "observeCurrentTheme": that call gets a
                // flow fixed on LIGHT, and any other gets false.
                bind<ThemesFeature>().toInstance(only { if (it == "observeCurrentTheme") MutableStateFlow(CurrentTheme.LIGHT) else false })
            },
            fiatCurrencyFeatureModule(), uiBuyCryptoCurrencyFeatureModule(),
            buyCalculatorModule(), addressesModule(), cryptoCurrenciesDataFeatureModule(), getRegionModule("GetRegion"),
            cpfModule("CPF"), promocodesFeatureModule("Promocodes"), buyDiscountsFeatureModule(),
        )
    }
    // Made as the widget's root makes it: from ENV_SCOPE with the params bound in a scope of its own.
    private val viewModel by lazy {
        // Forces the lazy scope, so ENV_SCOPE holds the modules before the factory uses it.
        scope
        createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", BuyCalculatorWidgetViewModel::class.java) {
            bind(BuyCalculatorWidgetParams::class.java).toInstance(params)
        }.create(BuyCalculatorWidgetViewModel::class.java)
    }
    /**
     * Filled by the collector launched in the continue test.
     */
    private val events = ArrayList<BuyCalculatorWidgetViewEvent>()

    @After
    fun stop() = collecting.cancel()

    /** The card once the calculator has chosen its offer. */
    private fun offerCard(): ProviderCardViewState.Data = env.await({ viewModel.viewStateFlow.value.providerCardViewState }) {
        // A Data card with an empty provider name is not taken as a chosen offer; the wait keeps
        // going until a name appears.
        it is ProviderCardViewState.Data && it.providerName.isNotEmpty()
    } as ProviderCardViewState.Data

    @Test
    fun anAmountGivesTheBestOfferAndContinueGoesOnToTheWalletStep() {
        // Launched before any click, so the continue event is not missed.
        collecting.launch { viewModel.eventFlow.collect { events += it } }
        viewModel.onFromAmountChanged("200")

        offerCard()
        // toAmount may be empty or unparsable while offers load; the wait accepts only a value
        // that parses, and the assertion then requires it to be above zero.
        assertTrue(env.await({ viewModel.amountsFlow.value.toAmount }) { it.toBigDecimalOrNull() != null }.toBigDecimal().signum() > 0)
        // IDLE here means the button can be pressed once an offer exists.
        assertEquals(ButtonState.IDLE, viewModel.viewStateFlow.value.continueButtonState)

        viewModel.onContinueClick()
        // Reads a copy of events, since the collector appends to the list while the test waits.
        env.await({ events.toList() }) { BuyCalculatorWidgetViewEvent.OnContinueToWalletAddress in it }
        // The submit event carries the amount exactly as typed.
        assertTrue(env.events.logged.any { it is AppEvent.OnBuyCalculatorSubmit && it.amountFrom == "200" })
    }

    @Test
    fun aProviderChosenInTheSheetBecomesTheCalculatorsOffer() {
        viewModel.onFromAmountChanged("200")
        val first = offerCard()
        // Built the same way as the widget's model, with the same calculator id, so the sheet and
        // the widget work on one calculator.
        val sheet = createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", BuyBottomSheetViewModelImpl::class.java) {
            bind(BuyProvidersBottomSheetWidgetParams::class.java).toInstance(BuyProvidersBottomSheetWidgetParams(params.buyCalcId))
        }.create(BuyBottomSheetViewModelImpl::class.java)
        // An empty collector keeps a subscriber on uiState while the test reads its value.
        collecting.launch { sheet.uiState.collect {} }

        // Takes the first provider with no error whose name differs from the current offer's; the
        // wait holds until such a provider is listed.
        val other = env.await({ sheet.uiState.value.providersList }) { list -> list.any { !it.hasError && it.cardState.providerName != first.providerName } }
            .first { !it.hasError && it.cardState.providerName != first.providerName }
        sheet.onProviderClick(other)

        // The widget's card must switch to the provider picked in the sheet.
        assertEquals(other.cardState.providerName, env.await({ (viewModel.viewStateFlow.value.providerCardViewState as? ProviderCardViewState.Data)?.providerName }) {
            it == other.cardState.providerName
        })
        val calculator = scope.getInstance(BuyCalculatorsFeature::class.java).getOrCreate(params.buyCalcId)
        // The calculator records the pick as the user's choice rather than its own best offer.
        assertEquals(ChosenOfferState.UserChoice, calculator.state.value.offersState.chosenOffer?.offerState)
    }

    @Test
    fun anAmountPastTheLimitsOffersTheLimitAndTakingItRecalculates() {
        // An amount of 1 is below the minimum, so an AmountError.Min appears and continue is
        // disabled.
        viewModel.onFromAmountChanged("1")
        val error = env.await({ viewModel.viewStateFlow.value.fromState.error }) { it != null }
        assertTrue("$error", error is AmountError.Min)
        assertEquals(ButtonState.DISABLED, viewModel.viewStateFlow.value.continueButtonState)

        // Writes the error's limit value into the from amount straight away; the offer and the
        // cleared error follow later.
        viewModel.onAmountLimitClick()
        assertEquals(error!!.value, viewModel.amountsFlow.value.fromAmount)
        offerCard()
        assertEquals(null, viewModel.viewStateFlow.value.fromState.error)

        // An amount this large crosses the maximum instead.
        viewModel.onFromAmountChanged("100000000")
        assertTrue(env.await({ viewModel.viewStateFlow.value.fromState.error }) { it != null } is AmountError.Max)
    }
}
