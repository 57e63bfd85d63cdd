/*
 * Drives the address picker from both ends. choose starts UiAddressChoiceFeature.chooseAddress on
 * a background coroutine, and a view model from the same ENV_SCOPE plays the screen; its calls
 * settle that pending result. Each test builds the scope through choose, then creates view models,
 * then blocks on the result. A pick from the recent list, a typed address, an untouched confirm
 * and a back press are each checked against the AddressChoiceResult they give.
 */
package com.jalveno.app.ui.feature.addresschoice

import android.os.Looper
import com.github.terrakok.cicerone.Router
import com.jalveno.app.R
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.themes.di.createThemesModule
import com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceParams
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceResult
import com.jalveno.app.ui.feature.addresschoice.di.addressChoiceModule
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceScreenParams
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceViewModel
import com.jalveno.app.widget.addresslists.domain.entity.getAddresses
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The address picker's result, as chooseAddress awaits it, from the screen's view model on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class AddressChoiceTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)
    /**
     * A 42-character value, 0x plus 20 repeats of ab, so 40 hex digits: the length of an ERC20
     * address.
     */
    private val eth = "0x" + "ab".repeat(20)
    private val params = AddressChoiceParams(
        titleId = R.string.address_choice_recent_title, currencyName = "eth", initialAddress = "", initialExtraId = null,
        networkType = "ERC20", addressHintId = R.string.address_hint, addressHintParams = emptyList(),
        isAddressWarningVisible = true, coin = "eth",
    )
    /**
     * Built on first use. Every test calls choose before viewModel, and viewModel depends on that
     * order, because its factory reads ENV_SCOPE without touching this property.
     */
    private val scope by lazy {
        env.scope(
            addressChoiceModule(), addressesModule(), createThemesModule(), cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(),
            module {
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                bind<BuyCalculatorsFeature>().toInstance(only())
            },
        )
    }

    private fun choose(): Deferred<AddressChoiceResult> {
        val feature = scope.getInstance(UiAddressChoiceFeature::class.java)
        // Runs on Dispatchers.Default so chooseAddress can suspend until the view model answers,
        // while the test thread goes on driving that view model.
        return CoroutineScope(Dispatchers.Default).async { feature.chooseAddress(params, Router()) }
    }

    /**
     * Makes a fresh view model on each call, bound to the same params converted to screen params.
     */
    private fun viewModel() = createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", AddressChoiceViewModel::class.java) {
        bind(AddressChoiceScreenParams::class.java).toInstance(params.toScreenParams())
    }.create(AddressChoiceViewModel::class.java)

    /**
     * Blocks the test thread. withTimeout throws TimeoutCancellationException if no result comes
     * within 10,000 ms, so a picker that never answers fails the test instead of hanging it.
     */
    private fun Deferred<AddressChoiceResult>.result() = runBlocking { withTimeout(10_000) { await() } }

    @Test
    fun aRecentAddressPickedFromTheListIsTheResult() {
        env.exchange(to = "eth", address = eth)
        val result = choose()
        val viewModel = viewModel()
        // The screen keeps its loading state at least a second (main-looper time).
        val recent = env.await({
            // Advances the paused main looper 200 ms per poll, so at least five polls pass before
            // the one-second loading state can end and the recent page fill.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            viewModel.listsState.value.recentPage.getAddresses()
        }) { !it.isNullOrEmpty() }!!.single()

        viewModel.onAddressSelected(recent)
        assertEquals(AddressChoiceResult.Success(eth, null, isPickedAddress = true), result.result())
    }

    @Test
    fun aTypedAddressIsTheResultAndAnUnchangedOneOrCloseCancels() {
        val typed = choose()
        val viewModel = viewModel()
        viewModel.onAddressEntered(eth)
        viewModel.onDoneClicked()
        assertEquals(AddressChoiceResult.Success(eth, null, isPickedAddress = false), typed.result())

        // Each later choose opens a new pending result, paired with a new view model. Confirming
        // without typing leaves the address as params gave it, and that yields Canceled.
        val unchanged = choose()
        viewModel().onConfirmClicked()
        assertEquals(AddressChoiceResult.Canceled, unchanged.result())

        val closed = choose()
        viewModel().onBackPressed()
        assertEquals(AddressChoiceResult.Canceled, closed.result())
    }
}
