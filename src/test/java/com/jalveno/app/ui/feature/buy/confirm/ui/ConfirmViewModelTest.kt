/*
 * Sets up a stub server with signedIn = true in GB, a buy calculator named "main" with offers for
 * 200 GBP, and the confirm view model made in the FLOW child scope of ENV_SCOPE. It then checks
 * address and extra-ID validation and the hand-off to the provider screen. Commands on the flow's
 * router are recorded into commands, and view events are collected into the list each test passes
 * in. The provider view model, made in the same scope after confirming, creates the order on the
 * server, which the test reads back.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Router
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.AddressValidationStatus
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorState
import com.jalveno.app.sdk.api.buy.base.entity.BuyOperationState
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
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
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.addresschoice.di.addressChoiceModule
import com.jalveno.app.ui.feature.buy.confirm.di.uiBuyConfirmFeatureModule
import com.jalveno.app.ui.feature.buy.flow.di.uiBuyFlowFeatureModule
import com.jalveno.app.ui.feature.buy.provider.di.buyProviderModule
import com.jalveno.app.ui.feature.buy.provider.ui.ProviderFragmentParams
import com.jalveno.app.ui.feature.buy.provider.ui.ProviderViewModel
import com.jalveno.app.ui.feature.customtabs.di.uiCustomTabsFeatureModule
import com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName
import com.jalveno.app.ui.api.buy.base.entity.LogTagName
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.toothpick.flowModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The buy confirm screen as its DI scope gives it (opened by the calculator screen on its flow), on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class ConfirmViewModelTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    /**
     * Collectors of view events run here on Main; stop() cancels them after each test.
     */
    private val collecting = CoroutineScope(Dispatchers.Main)
    private val commands = ArrayList<Command>()
    /**
     * Bound as the FlowRouter and also returned as the top flow router, so both kinds of
     * navigation go through this one router.
     */
    private val router = FlowRouter(Router())

    @After
    fun stop() = collecting.cancel()

    /** The calculator with offers for 200 GBP of [crypto], and the confirm screen opened on it. */
    private fun confirm(crypto: BuyCalculatorCurrency, events: MutableList<ConfirmViewEvent>): Pair<ConfirmViewModel, BuyCalculatorFeature> {
        env.server.market.country = "GB"
        env.scope(
            module {
                bind<FlowRouter>().toInstance(router)
                bind<UiTopFlowFeature>().toInstance(object : UiTopFlowFeature { override fun getFlowRouter() = router })
                bind<ThemesFeature>().toInstance(only { if (it == "observeCurrentTheme") MutableStateFlow(CurrentTheme.LIGHT) else false })
                bind<RemoteConfigFeature>().toInstance(only { MutableStateFlow(false) })
                // Everything is delegated to only() except tabEvents, a fresh shared flow that
                // nothing in this test emits on.
                bind<UiNavigationTabsFeature>().toInstance(object : UiNavigationTabsFeature by only() {
                    override val tabEvents = MutableSharedFlow<TabEvent>()
                })
            },
            uiBuyConfirmFeatureModule(), uiBuyFlowFeatureModule(), buyProviderModule(), uiCustomTabsFeatureModule(), addressChoiceModule(),
            buyCalculatorModule(), buyProvidersFeatureModule(), addressesModule(), cryptoCurrenciesDataFeatureModule(),
            getRegionModule("GetRegion"), cpfModule("CPF"), promocodesFeatureModule("Promocodes"), buyDiscountsFeatureModule(),
        )
        // Opens FLOW as a child of ENV_SCOPE, then installs flowModule built from the FlowRouter
        // the scope resolves at that point.
        val scope = Toothpick.openScopes("ENV_SCOPE", FLOW)
        scope.installModules(flowModule(scope.getInstance(FlowRouter::class.java)))
        // The screen navigates on the flow's router.
        recordingRouter(scope.getInstance(FlowRouter::class.java)) { commands += it }
        val fiat = BuyCalculatorCurrency("gbp", "Pound Sterling", "gbp")
        // The calculator's id "main" is the same id bound for the view model below; GBP is the
        // fiat and the test's coin is the crypto.
        val calculator = scope.getInstance(BuyCalculatorsFeature::class.java).getOrCreate("main", BuyCalculatorParams(fiat, crypto))
        calculator.onFiatAmountChanged("200")
        // Waits until the calculator has a result and a chosen offer, so the confirm screen opens
        // onto a ready offer.
        env.await({ calculator.state.value }) { it.calculatorState is BuyCalculatorState.Success && it.offersState.chosenOffer != null }
        // As ConfirmFragment makes it: the main calculator's id and log tag in the view model's scope.
        val vm = createViewModelFactoryWithInit(FLOW, "tmpViewModelScope", ConfirmViewModel::class.java) {
            bind(String::class.java).withName(BuyCalcIdName::class.java).toInstance("main")
            bind(String::class.java).withName(LogTagName::class.java).toInstance("l_bui")
        }.create(ConfirmViewModel::class.java)
        // Collection starts right after creation, so events the view model sends are appended to
        // the caller's list.
        collecting.launch { vm.viewEvents.collect { events += it } }
        return vm to calculator
    }

    @Test
    fun aWrongAddressIsRefusedAndAValidOneOpensTheProviderWhichCreatesTheOrder() {
        val events = ArrayList<ConfirmViewEvent>()
        val (vm, calculator) = confirm(BuyCalculatorCurrency("btc", "Bitcoin", "btc"), events)
        // No address has been entered yet, so confirming is disabled.
        assertEquals(ButtonState.DISABLED, vm.uiState.value.confirmButtonState)

        vm.onAddressChanged("not-an-address")
        // Confirming an invalid address leaves it AddressInvalid in the calculator, with the field
        // in error, the button disabled and no navigation command recorded.
        vm.onConfirm()
        env.await({ calculator.state.value.confirmState.address.validation }) { it == AddressValidationStatus.AddressInvalid }
        assertEquals(ButtonState.DISABLED, env.await({ vm.uiState.value.confirmButtonState }) { it == ButtonState.DISABLED })
        assertTrue(env.await({ vm.uiState.value.addressState.inputState.isError }) { it })
        assertTrue(commands.isEmpty())

        // bc1q followed by 38 zeros, 42 characters in all, which this test's validation accepts.
        val address = "bc1q" + "0".repeat(38)
        vm.onAddressChanged(address)
        assertEquals(ButtonState.IDLE, env.await({ vm.uiState.value.confirmButtonState }) { it == ButtonState.IDLE })
        vm.onConfirm()
        // A valid address gives exactly one command, a Forward to the provider screen.
        assertTrue("$commands", env.await({ commands.toList() }) { it.isNotEmpty() }.single() is Forward)

        // The provider screen it opened (as UiBuyProviderFeature makes it) creates the order for this address.
        createViewModelFactoryWithInit(FLOW, "tmpViewModelScope", ProviderViewModel::class.java) {
            bind(ProviderFragmentParams::class.java).toInstance(ProviderFragmentParams("main"))
        }.create(ProviderViewModel::class.java)
        // Creating the provider view model is enough to start the order; the calculator reaches
        // BuyOperationState.Success, and the server's only order carries the address.
        assertTrue(env.await({ calculator.state.value.operationState }) { it is BuyOperationState.Success } is BuyOperationState.Success)
        assertEquals(address, env.server.buy.orders.single()["address"])
    }

    @Test
    fun aRequiredExtraIdMustBeFilledUnlessTheUserSaysTheWalletNeedsNone() {
        val events = ArrayList<ConfirmViewEvent>()
        // A coin with extraIdName "Destination tag" makes the screen show an extra-ID field under
        // that name.
        val (vm, calculator) = confirm(BuyCalculatorCurrency("xrp", "XRP", "xrp", extraIdName = "Destination tag"), events)
        assertEquals("Destination tag", vm.uiState.value.extraIdState?.name)

        // The address is an r followed by 33 ones, 34 characters.
        vm.onAddressChanged("r" + "1".repeat(33))
        vm.onSetDestinationExtraIdRequired(true)
        vm.onExtraIdTextChanged("")
        // Required and left blank: the button only shows the hint.
        assertNotNull(env.await({ vm.uiState.value.actionButtonTooltipText }) { it != null })
        assertEquals(ButtonState.DISABLED, vm.uiState.value.confirmButtonState)

        vm.onExtraIdTextChanged("12345")
        env.await({ calculator.state.value.confirmState.address.extraId }) { it == "12345" }
        // Once the tag reaches the calculator's address state the button enables, and the view
        // model's addressState input holds "12345".
        assertEquals(ButtonState.IDLE, env.await({ vm.uiState.value.confirmButtonState }) { it == ButtonState.IDLE })
        assertEquals("12345", vm.addressState.value.inputState.value.stringValue)

        // A wallet without a tag: unticking "required" lets the blank tag through.
        vm.onExtraIdTextChanged("")
        // The tag is blanked before "required" is switched off. The calculator must then hold an
        // empty extra ID with isExtraIdRequired false before the button enables and the hint goes
        // away.
        vm.onSetDestinationExtraIdRequired(false)
        env.await({ calculator.state.value.confirmState.address }) { it.extraId == "" && !it.isExtraIdRequired }
        assertEquals(ButtonState.IDLE, env.await({ vm.uiState.value.confirmButtonState }) { it == ButtonState.IDLE })
        assertNull(vm.uiState.value.actionButtonTooltipText)
    }

    private companion object {
        /**
         * Name of the child scope that the confirm and provider view models are made in.
         */
        const val FLOW = "buy-confirm-test"
    }
}
