/*
 * Exercises the buy calculator view model on the stub server, with the market country set to GB,
 * covering the best offer, amount limits, the currency pickers and the choice of provider. The
 * scope binds two recording routers, "top" for UiTopFlowFeature and "flow" as the FlowRouter,
 * whose Forward commands land in opened. It also binds screen factories that return blank screens
 * keyed "confirm" and "auth". The view model is made lazily after the scope, with
 * CalculatorScreenParams bound in a scope of its own. Coroutines launched in collecting run on
 * Main and are cancelled after each test.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

import com.github.terrakok.cicerone.Forward
import com.jalveno.app.compose.feature.buy.ProviderCardViewState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.jalveno.app.sdk.api.buy.buybanner.BuyBannerFeature
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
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
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.buy.confirm.UiBuyConfirmFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.buy.calculator.di.uiBuyCalculatorFeatureModule
import com.jalveno.app.ui.feature.buy.countries.di.uiBuyCountriesFeatureModule
import com.jalveno.app.ui.feature.buy.crypto.currencies.di.uiBuyCryptoCurrencyFeatureModule
import com.jalveno.app.ui.feature.buy.fiat.currencies.di.fiatCurrencyFeatureModule
import com.jalveno.app.ui.feature.buy.states.di.uiBuyCountryStatesFeatureModule
import com.jalveno.app.widget.buy.providersbottomsheet.BuyProvidersBottomSheetWidgetParams
import com.jalveno.app.widget.buy.providersbottomsheet.ui.BuyBottomSheetViewModelImpl
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountError
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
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

/** The buy calculator screen's amount rules, through its view model on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CalculatorViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Holds the collectors the tests launch; stop() cancels it after each test so none outlive it.
     */
    private val collecting = CoroutineScope(Dispatchers.Main)
    /** Screens each router was asked to open, by the router's name. */
    private val opened = ArrayList<String>()

    /**
     * Only Forward commands are recorded, as the router's name and the screen key, so the flow
     * router opening screen("confirm") adds "flow:confirm"; other commands are ignored.
     */
    private fun router(name: String): FlowRouter = recordingRouter { if (it is Forward) opened += "$name:${it.screen.screenKey}" }

    /**
     * A minimal screen whose fragment is a blank Fragment; only its key matters, for the entries
     * in opened.
     */
    private fun screen(key: String) = object : AnimatedScreen {
        override val screenKey = key
        override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = androidx.fragment.app.Fragment()
    }

    private val scope by lazy {
        // The country is set before env.scope runs, so it is already in place when the installed
        // features first reach the server.
        env.server.market.country = "GB"
        val topRouter = router("top")
        env.scope(
            module {
                bind<UiTopFlowFeature>().toInstance(object : UiTopFlowFeature {
                    override fun getFlowRouter() = topRouter
                })
                bind<FlowRouter>().toInstance(router("flow"))
                bind<UiBuyConfirmFeature>().toInstance(only { screen("confirm") })
                bind<UiCustomTabsFeature>().toInstance(only { null })
                bind<UiAuthFlowFeature>().toInstance(only { screen("auth") })
                bind<BuyBannerFeature>().toInstance(only())
                bind<RemoteConfigFeature>().toInstance(only())
                // Login reports LoginState.Unauthorized, and the observed theme stays LIGHT.
                bind<AuthLoginFeature>().toInstance(only { MutableStateFlow(LoginState.Unauthorized) })
                bind<ThemesFeature>().toInstance(only { if (it == "observeCurrentTheme") MutableStateFlow(CurrentTheme.LIGHT) else false })
            },
            uiBuyCalculatorFeatureModule(), fiatCurrencyFeatureModule(), uiBuyCryptoCurrencyFeatureModule(), uiBuyCountriesFeatureModule(), uiBuyCountryStatesFeatureModule(),
            buyCalculatorModule(), buyProvidersFeatureModule(), addressesModule(), cryptoCurrenciesDataFeatureModule(),
            getRegionModule("GetRegion"), cpfModule("CPF"), promocodesFeatureModule("Promocodes"), buyDiscountsFeatureModule(),
        )
    }
    /**
     * Opens the calculator with Bitcoin, ticker btc, as the crypto currency.
     */
    private val params = CalculatorScreenParams(false, null, CalculatorCurrency("Bitcoin", "Bitcoin", "btc"))

    // Made as CalculatorFragment makes it: the params bound in a scope of its own.
    private val viewModel by lazy {
        // Reading scope first installs the modules, so the factory can resolve the view model from
        // ENV_SCOPE.
        scope
        createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", CalculatorViewModel::class.java) {
            bind(CalculatorScreenParams::class.java).toInstance(params)
        }.create(CalculatorViewModel::class.java)
    }

    @After
    fun stop() = collecting.cancel()

    /**
     * Waits until the provider card holds data with a provider name, the sign that an offer came
     * back for the amount; other card states keep await polling.
     */
    private fun offerCard(): ProviderCardViewState.Data = env.await({ viewModel.viewState.value.providerCardViewState }) {
        it is ProviderCardViewState.Data && it.providerName.isNotEmpty()
    } as ProviderCardViewState.Data

    @Test
    fun anAmountGivesTheBestOfferAndBuyGoesOnToTheConfirmScreen() {
        viewModel.onAmountChanged("200")

        offerCard()
        // The computed crypto amount must parse as a number above zero; await keeps polling while
        // it is empty or not numeric.
        assertTrue(env.await({ viewModel.amounts.value.toAmount }) { it.toBigDecimalOrNull() != null }.toBigDecimal().signum() > 0)
        assertEquals(ButtonState.IDLE, viewModel.viewState.value.continueButtonState)

        viewModel.onContinueClick()
        // Continue forwards to the confirm screen on the flow router, the only entry recorded, and
        // logs a submit event carrying the typed amount "200".
        assertEquals(listOf("flow:confirm"), env.await({ opened.toList() }) { it.isNotEmpty() })
        assertTrue(env.events.logged.any { it is AppEvent.OnBuyCalculatorSubmit && it.amountFrom == "200" })
    }

    @Test
    fun anAmountPastTheLimitsOffersTheLimitAndTakingItRecalculates() {
        // An amount of 1 is below the offers' minimum, so the field gets an AmountError.Min and
        // the button is disabled.
        viewModel.onAmountChanged("1")
        val error = env.await({ viewModel.viewState.value.fromState.error }) { it != null }
        assertTrue("$error", error is AmountError.Min)
        assertEquals(ButtonState.DISABLED, viewModel.viewState.value.continueButtonState)

        // Taking the value the error carries sets the from-amount to exactly that value; an offer
        // then comes back and the error clears, while 100000000 gives AmountError.Max.
        viewModel.onToAmountFixed(error!!.value)
        assertEquals(error.value, viewModel.amounts.value.fromAmount)
        offerCard()
        assertEquals(null, viewModel.viewState.value.fromState.error)

        viewModel.onAmountChanged("100000000")
        assertTrue(env.await({ viewModel.viewState.value.fromState.error }) { it != null } is AmountError.Max)
    }

    @Test
    fun theCurrencyPickersOpenOnTheTopFlowAndAnotherCoinIsCalculated() {
        viewModel.onAmountChanged("200")
        offerCard()
        // Both pickers forward on the top router, not the flow router, so two "top:" entries are
        // awaited.
        viewModel.onFiatCurrencyClick()
        viewModel.onCryptoCurrencyClick()
        assertEquals(2, env.await({ opened.count { it.startsWith("top:") } }) { it == 2 })

        // getOrCreate with the view model's buyCalcId gives the calculator the screen reads, so a
        // coin chosen there shows up on screen as ETH with a new offer.
        val calculator = scope.getInstance(BuyCalculatorsFeature::class.java).getOrCreate(viewModel.buyCalcId)
        calculator.selectCryptoCurrency(BuyCalculatorCurrency("Ethereum", "Ethereum", "eth"), false)
        env.await({ viewModel.viewState.value.toState.currencyState.ticker.toString() }) { "ETH" in it }
        assertTrue(viewModel.viewState.value.infoState.toString(), offerCard().providerName.isNotEmpty())
    }

    @Test
    fun aProviderChosenInTheSheetBecomesTheScreensOffer() {
        viewModel.onAmountChanged("200")
        val first = offerCard()
        viewModel.onProvidersClick()
        assertTrue(env.events.logged.any { it is AppEvent.OnBuyOpenProviders })
        // The providers sheet is made as its own view model over the same calculator id.
        val sheet = createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", BuyBottomSheetViewModelImpl::class.java) {
            bind(BuyProvidersBottomSheetWidgetParams::class.java).toInstance(BuyProvidersBottomSheetWidgetParams(viewModel.buyCalcId))
        }.create(BuyBottomSheetViewModelImpl::class.java)
        // The sheet's uiState stays collected in collecting's scope for the rest of the test while
        // its value is read.
        collecting.launch { sheet.uiState.collect {} }

        // Picks the first provider without an error whose name differs from the current offer's;
        // await polls until the list holds one.
        val other = env.await({ sheet.uiState.value.providersList }) { list -> list.any { !it.hasError && it.cardState.providerName != first.providerName } }
            .first { !it.hasError && it.cardState.providerName != first.providerName }
        sheet.onProviderClick(other)
        // After the pick and the sheet's close, the screen shows the chosen provider, and the
        // calculator marks the chosen offer as UserChoice.
        viewModel.onCloseProvidersBottomSheet()

        assertEquals(other.cardState.providerName, env.await({ (viewModel.viewState.value.providerCardViewState as? ProviderCardViewState.Data)?.providerName }) {
            it == other.cardState.providerName
        })
        val calculator = scope.getInstance(BuyCalculatorsFeature::class.java).getOrCreate(viewModel.buyCalcId)
        assertEquals(ChosenOfferState.UserChoice, calculator.state.value.offersState.chosenOffer?.offerState)
    }
}
