/*
 * Builds ExchangeConfirmViewModel in the exchangeFlow scope over the store keyed main. Each test
 * first creates that store with 0.1 btc to eth and keeps it in store, to dispatch to and listen
 * on. Tests feed scanned addresses and confirm clicks to the view model and wait on its view state
 * with settled. They then check either the created transaction, read back from the backend, or the
 * refund field's error. The store starts in float mode, where only a destination is asked for;
 * switching it to fixed adds a refund field that is checked on confirm.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose

import com.github.terrakok.cicerone.Router
import com.jalveno.app.features.exchange.di.exchangeCalcModule
import com.jalveno.app.features.exchange.di.exchangeModule
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.exchange.ExchangeFeature
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import com.jalveno.app.features.exchange.domain.ExchangeAction
import com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.toothpick.flowModule
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The confirm screen's view model in the exchange flow's scope, on the calculator's store and the stub backend. */
@OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ExchangeConfirmViewModelTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)
    private val ethAddress = "0x" + "ab".repeat(20)
    private val btcAddress = "bc1q" + "a".repeat(38)
    /**
     * Assigned in viewModel(), so each test must call that before using store.
     */
    private lateinit var store: ExchangeFeature

    private fun viewModel(): ExchangeConfirmViewModel {
        val scope = env.scope(
            module {
                bind<ExchangeWtpFeature>().toInstance(only { if (it == "getStateFlow") MutableStateFlow(0) else 30 })
                bind<DiscountsFeature>().toInstance(only { MutableStateFlow(ExchangeDiscountState.None) })
                // Here other theme calls get CurrentTheme.LIGHT itself, not a flow.
                bind<ThemesFeature>().toInstance(only { if (it == "isDarkThemeEnabled") false else CurrentTheme.LIGHT })
                bind<UiAddressChoiceFeature>().toInstance(only())
                bind<UiTopFlowFeature>().toInstance(only())
                // Any call on the calculator feature gets an AnimatedScreen that makes an empty
                // Fragment.
                bind<UiExchangeCalculatorFeature>().toInstance(only { AnimatedScreen { Fragment() } })
            },
            cryptoCurrenciesDataFeatureModule(), getRegionModule("GetRegion"), addressesModule(), promocodesFeatureModule("Promocodes"),
        ).apply { installModules(exchangeModule(isBenchmarkBuild = false)) }
        val coins = scope.getInstance(CryptoCurrenciesDataFeature::class.java)
        // The store is created in the environment scope before the flow scope opens, under the
        // same key main that exchangeCalcModule binds.
        store = runBlocking {
            scope.getInstance(ExchangeFeatureFactory::class.java)
                .getOrCreate("main", ExchangeCalculatorParams(coins.getCurrency("btc"), "0.1", coins.getCurrency("eth")))
        }
        // The exchange flow's scope, as ExchangeFlowFragment opens it.
        val flow = Toothpick.openScopes("ENV_SCOPE", "exchangeFlow")
        flow.installModules(flowModule(FlowRouter(Router())), exchangeCalcModule("main"))
        // The confirm view model is taken from the flow scope itself, with no screen scope under
        // it.
        return flow.getInstance(ExchangeConfirmViewModel::class.java)
    }

    /**
     * Polls onViewState().value until check accepts, and returns that state.
     */
    private fun ExchangeConfirmViewModel.settled(check: (ExchangeConfirmViewState) -> Boolean) =
        env.await({ onViewState().value }) { check(it) }

    @Test
    fun confirmingAFloatExchangeCreatesTheTransaction() {
        val viewModel = viewModel()
        // The to amount text starts with a digit once an estimate has arrived.
        viewModel.settled { it.transactionDetails.amountToString.first().isDigit() }
        // With no destination yet, creation is not allowed.
        assertFalse(viewModel.onViewState().value.canCreateTransaction)

        viewModel.onDestAddressScanned(ethAddress)
        // Scanning the eth address enables creation, and the store is still in float mode.
        assertTrue(viewModel.settled { it.canCreateTransaction }.isFloatRateMode)
        // The view model takes the store's messages on the main thread: the looper runs while waiting.
        val message = GlobalScope.next(store.scope.filter { it is ExchangeMessage.TransactionCreated || it is ExchangeMessage.TransactionCreationError })
        viewModel.onConfirmButtonClicked()
        // getCompleted is read only after isCompleted holds; a TransactionCreationError fails the
        // cast.
        val id = (env.await({ message }) { it.isCompleted }.getCompleted() as ExchangeMessage.TransactionCreated).transactionId
        val transaction = env.call("POST", "/api/getTransactions", """{"transId":"$id"}""").getJSONArray("data").getJSONObject(0)
        assertEquals("float", transaction.getString("type"))
        // The backend records the scanned address as the payout address.
        assertEquals(ethAddress, transaction.getString("payoutAddress"))
    }

    @Test
    fun aFixedRateAsksForTheRefundAddressAndShowsAnInvalidOne() {
        val viewModel = viewModel()
        // The rate skeleton going away marks the first estimate.
        viewModel.settled { !it.transactionDetails.showRateSkeleton }
        // In float mode there is no refund address state at all.
        assertNull(viewModel.onRefundAddressState().value)

        // The mode is changed on the store, not through the view model, and the view model must
        // follow it.
        store.dispatch(ExchangeAction.ChangeUserRateMode(UserRateMode.Fixed))
        // Once the view state leaves float mode, a refund field appears.
        assertNotNull(viewModel.settled { !it.isFloatRateMode }.refundAddress)
        viewModel.onDestAddressScanned(ethAddress)
        // With only the destination set, fixed mode still refuses creation.
        assertFalse(viewModel.settled { it.destAddress.inputState.value.stringValue == ethAddress }.canCreateTransaction)

        viewModel.onRefundAddressScanned("not-an-address")
        // Any text in the refund field enables creation; its validity is only checked on confirm.
        viewModel.settled { it.canCreateTransaction }
        viewModel.onConfirmButtonClicked()
        // The error shows on the refund field with text, and creation is disabled again.
        val refund = viewModel.settled { it.refundAddress?.inputState?.isError == true }.refundAddress!!
        assertNotNull(refund.inputState.errorText)
        assertFalse(viewModel.onViewState().value.canCreateTransaction)
    }
}
