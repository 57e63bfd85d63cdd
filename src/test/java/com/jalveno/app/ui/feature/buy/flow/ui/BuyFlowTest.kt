/*
 * Drives the buy flow's view model through its steps, building each widget's view model in the
 * flow's scope. The flow helper prepares the backend country and the environment scope, then opens
 * a child scope FLOW. It installs the flow and calculator modules there, creates the "main"
 * calculator, and finally builds the flow view model. The calculator and wallet widgets are
 * created the same way from the flow's current state; the wallet's events are gathered into a list
 * by a coroutine on the main dispatcher. One test takes a valid address all the way to a server
 * order and then finds it among the recent addresses. The other keeps an invalid address on the
 * wallet step and steps back without navigating.
 */
package com.jalveno.app.ui.feature.buy.flow.ui

import android.os.Looper
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.jalveno.app.compose.ui_kit.topnav.BuyTopNavState
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.buy.base.entity.AddressValidationStatus
import com.jalveno.app.sdk.api.buy.base.entity.BuyOperationState
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.buy.di.buyCalculatorModule
import com.jalveno.app.sdk.feature.buy.discounts.di.buyDiscountsFeatureModule
import com.jalveno.app.sdk.feature.clipboard.di.clipboardModule
import com.jalveno.app.sdk.feature.cpf.di.cpfModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.feature.addresschoice.di.addressChoiceModule
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceScreenParams
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceViewModel
import com.jalveno.app.ui.feature.buy.crypto.currencies.di.uiBuyCryptoCurrencyFeatureModule
import com.jalveno.app.ui.feature.buy.fiat.currencies.di.fiatCurrencyFeatureModule
import com.jalveno.app.ui.feature.buy.flow.di.buyCalcModule
import com.jalveno.app.ui.feature.buy.flow.di.uiBuyFlowFeatureModule
import com.jalveno.app.ui.feature.buy.provider.di.buyProviderModule
import com.jalveno.app.ui.feature.buy.provider.ui.ProviderFragmentParams
import com.jalveno.app.ui.feature.buy.provider.ui.ProviderViewModel
import com.jalveno.app.ui.feature.customtabs.di.uiCustomTabsFeatureModule
import com.jalveno.app.widget.addresslists.domain.entity.getAddresses
import com.jalveno.app.widget.buycalculator.ui.BuyCalculatorWidgetViewModel
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetParams
import com.jalveno.app.widget.buywalletaddress.BuyWalletAddressViewEvent
import com.jalveno.app.widget.buywalletaddress.BuyWalletAddressWidgetParams
import com.jalveno.app.widget.buywalletaddress.ui.BuyWalletAddressViewModel
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.toothpick.flowModule
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The Buy tab's flow as BuyFlowFragment joins it: calculator step, wallet address step, provider (the buy). */
@RunWith(RobolectricTestRunner::class)
class BuyFlowTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    /**
     * Runs the wallet widgets' event collectors; it is cancelled after each test so no collector
     * outlives it.
     */
    private val collecting = CoroutineScope(Dispatchers.Main)
    private val commands = ArrayList<Command>()
    /**
     * A single recording router, used both as the FlowRouter and as the top flow's router, so
     * every forward shows up in commands.
     */
    private val parent = recordingRouter { commands += it }
    /**
     * Forty-two characters in all, 4 + 38; the first test expects it to pass validation and to end
     * up on the server order.
     */
    private val address = "bc1q" + "0".repeat(38)

    @After
    fun stop() = collecting.cancel()

    /** The flow's scope and view model, opened as BuyFlowFragment.onCreate opens them. */
    private fun flow(): BuyFlowViewModel {
        // Set before the scope is built, so the features read GB as the market country from the
        // start.
        env.server.market.country = "GB"
        env.scope(
            module {
                bind<FlowRouter>().toInstance(parent)
                bind<UiTopFlowFeature>().toInstance(object : UiTopFlowFeature { override fun getFlowRouter() = parent })
                bind<ThemesFeature>().toInstance(only { if (it == "observeCurrentTheme") MutableStateFlow(CurrentTheme.LIGHT) else false })
                // Every call on this binding yields a flow holding false.
                bind<RemoteConfigFeature>().toInstance(only { MutableStateFlow(false) })
                // Every call except tabEvents goes to the object that only() builds; tabEvents is
                // a real shared flow that the tests never emit on.
                bind<UiNavigationTabsFeature>().toInstance(object : UiNavigationTabsFeature by only() {
                    override val tabEvents = MutableSharedFlow<TabEvent>()
                })
            },
            uiBuyFlowFeatureModule(), buyProviderModule(), uiCustomTabsFeatureModule(), addressChoiceModule(), clipboardModule(),
            fiatCurrencyFeatureModule(), uiBuyCryptoCurrencyFeatureModule(),
            buyCalculatorModule(), addressesModule(), cryptoCurrenciesDataFeatureModule(), cryptoCurrenciesFeatureModule(), getRegionModule("GetRegion"),
            cpfModule("CPF"), promocodesFeatureModule("Promocodes"), buyDiscountsFeatureModule(),
        )
        // Opening FLOW under ENV_SCOPE makes it a child scope, so it sees the environment's
        // bindings while its own modules stay in FLOW.
        val scope = Toothpick.openScopes("ENV_SCOPE", FLOW)
        // The calculator id "main" here must match the getOrCreate("main") calls in this helper
        // and in both tests.
        scope.installModules(flowModule(scope.getInstance(FlowRouter::class.java)), buyCalcModule("main", "l_bui"))
        val params = BuyFlowScreenParams(false, null, CalculatorCurrency("btc", "Bitcoin", "btc"))
        // The "main" calculator is created with the screen's params before any view model asks for
        // it.
        scope.getInstance(BuyCalculatorsFeature::class.java).getOrCreate("main", params.toCalculatorParams()).setFiatAmount(FLOW)
        // The init block binds the calculator params for this one view model; the view models
        // built later in FLOW use the same pattern.
        return createViewModelFactoryWithInit(FLOW, "tmpViewModelScope", BuyFlowViewModel::class.java) {
            bind(BuyCalculatorParams::class.java).toInstance(params.toBuyCalculatorParams())
        }.create(BuyFlowViewModel::class.java)
    }

    /**
     * Builds the calculator widget's view model in FLOW from the params given, which toWalletStep
     * takes from the flow's state.
     */
    private fun calculator(params: BuyCalculatorWidgetParams) =
        createViewModelFactoryWithInit(FLOW, "tmpViewModelScope", BuyCalculatorWidgetViewModel::class.java) {
            bind(BuyCalculatorWidgetParams::class.java).toInstance(params)
        }.create(BuyCalculatorWidgetViewModel::class.java)

    /**
     * The collector is launched as soon as the view model is built, so every event from then on
     * lands in events.
     */
    private fun walletAddress(params: BuyWalletAddressWidgetParams, events: MutableList<BuyWalletAddressViewEvent>) =
        createViewModelFactoryWithInit(FLOW, "tmpViewModelScope", BuyWalletAddressViewModel::class.java) {
            bind(BuyWalletAddressWidgetParams::class.java).toInstance(params)
        }.create(BuyWalletAddressViewModel::class.java).also { vm -> collecting.launch { vm.eventsFlow.collect { events += it } } }

    /** The calculator step with offers for 200 and continue pressed, as BuyFlow passes it on. */
    private fun BuyFlowViewModel.toWalletStep() {
        val calculator = calculator(state.value.calculatorParams)
        // The step continues only after toAmount parses as a number, i.e. once an amount has come
        // back for 200.
        calculator.onFromAmountChanged("200")
        env.await({ calculator.amountsFlow.value.toAmount }) { it.toBigDecimalOrNull() != null }
        onNextClick()
        // The next click must have moved the top navigation to the wallet address step.
        assertEquals(BuyTopNavState.Step.WALLET_ADDRESS, state.value.topNavState.currentStep)
    }

    @Test
    fun anOfferAndAValidWalletAddressReachTheProviderWhichStartsTheBuy() {
        val flow = flow()
        flow.toWalletStep()
        val events = ArrayList<BuyWalletAddressViewEvent>()
        val wallet = walletAddress(flow.state.value.buyWalletAddressParams, events)

        // A scanned address reaches the widget through the flow's params.
        flow.applyScannedAddress(address)
        // The widget gets the scanned value back out of the flow's params; the `!!` fails if the
        // flow did not keep it.
        wallet.onAddressScanned(flow.state.value.buyWalletAddressParams.scannedAddress!!.value)
        // The confirm button turns on only once the scanned address has been accepted.
        assertTrue(env.await({ wallet.viewState.value.isConfirmButtonEnabled }) { it })

        wallet.onGoToProviderClick()
        // The list is copied on each poll because the collector keeps adding to it.
        env.await({ events.toList() }) { BuyWalletAddressViewEvent.OnGoToProviderClick in it }
        flow.onNextClick()
        // Exactly one command must have been sent, and it must be a Forward; the message prints
        // all commands if not.
        assertTrue("$commands", env.await({ commands.toList() }) { it.isNotEmpty() }.single() is Forward)

        // The provider screen (as UiBuyProviderFeature makes it) starts the buy.
        createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", ProviderViewModel::class.java) {
            // Built against ENV_SCOPE rather than FLOW, with params naming the same "main"
            // calculator the flow used.
            bind(ProviderFragmentParams::class.java).toInstance(ProviderFragmentParams("main"))
        }.create(ProviderViewModel::class.java)
        // The same "main" calculator, reached through the environment scope, so its operation
        // state shows the buy.
        val buy = Toothpick.openScope("ENV_SCOPE").getInstance(BuyCalculatorsFeature::class.java).getOrCreate("main")
        assertTrue(env.await({ buy.state.value.operationState }) { it is BuyOperationState.Success } is BuyOperationState.Success)
        // The server holds exactly one order, and that order carries the scanned address.
        assertEquals(address, env.server.buy.orders.single()["address"])

        // The buy keeps the address among the recent ones; as a user back from the checkout, the test lets that finish first.
        val addresses = Toothpick.openScope("ENV_SCOPE").getInstance(AddressesFeature::class.java)
        // Waits until the address list is no longer creating.
        env.await({ addresses.observeAddresses().value.creationState.isLoading }) { !it }

        // The address field opens the address choice; its Recent tab lists the address just bought to.
        commands.clear()
        // Clearing commands first means the single command read next comes from this click.
        wallet.onAddressInputClick()
        val choice = (env.await({ commands.toList() }) { it.isNotEmpty() }.single() as Forward).screen as AnimatedScreen
        // The screen's fragment is created only to read the address choice params from its
        // "ARG_PARAMS" arguments.
        val choiceParams = choice.createFragment(FragmentFactory()).requireArguments().getParcelable<AddressChoiceScreenParams>("ARG_PARAMS")!!
        val lists = createViewModelFactoryWithInit(FLOW, "tmpViewModelScope", AddressChoiceViewModel::class.java) {
            bind(AddressChoiceScreenParams::class.java).toInstance(choiceParams)
        }.create(AddressChoiceViewModel::class.java).listsState
        // Each poll advances the main looper by 200 ms of virtual time so pending work runs, until
        // the Recent page holds addresses.
        val recent = env.await({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); lists.value.recentPage.getAddresses() }) { !it.isNullOrEmpty() }
        // The Recent page must list exactly the address that was just bought to.
        assertEquals(listOf(address), recent?.map { it.address })
    }

    @Test
    fun anInvalidAddressIsRefusedAndTheFlowStaysOnTheWalletStep() {
        val flow = flow()
        flow.toWalletStep()
        val events = ArrayList<BuyWalletAddressViewEvent>()
        val wallet = walletAddress(flow.state.value.buyWalletAddressParams, events)

        wallet.onAddressScanned("not-an-address")
        wallet.onGoToProviderClick()
        val buy = Toothpick.openScope("ENV_SCOPE").getInstance(BuyCalculatorsFeature::class.java).getOrCreate("main")
        // The calculator must mark the address as AddressInvalid before the widget is checked.
        env.await({ buy.state.value.confirmState.address.validation }) { it == AddressValidationStatus.AddressInvalid }
        // The wait returns only once the confirm button is off, so the assertion checks that it
        // stayed off.
        assertFalse(env.await({ wallet.viewState.value.isConfirmButtonEnabled }) { !it })
        // No go-to-provider event was sent for the refused address.
        assertFalse(BuyWalletAddressViewEvent.OnGoToProviderClick in events)

        // Back returns to the calculator step; back from there leaves the flow.
        flow.onBackClick()
        // The flow is back on the calculator (BUY) step.
        assertEquals(BuyTopNavState.Step.BUY, flow.state.value.topNavState.currentStep)
        // Stepping back within the flow sends nothing to the parent router.
        assertTrue(commands.isEmpty())
    }

    private companion object {
        /**
         * The name of the child scope, which also hosts every view model the tests build in it.
         */
        const val FLOW = "buy-flow-test"
    }
}
