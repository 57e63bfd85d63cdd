/*
 * Exercises the new-address form's view model against the backend server, watching navigation
 * through a list of recorded commands. The viewModel getter opens the settings flow scope under
 * ENV_SCOPE and sets the recording navigator before it creates the view model, so every router
 * command lands in commands. One test tries an invalid address, then a valid one, and reads the
 * result back through AddressesFeature. The other checks that leaving a form with a label first
 * sets isSaving, and closes only on confirm.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.create

import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.jalveno.app.base.di.DI
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.features.settings.di.settingsModule
import com.jalveno.app.recorder
import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.addresses.entity.ListState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.await
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.themes.di.createThemesModule
import com.jalveno.app.ui.api.exchange.choosecurrency.UiExchangeChooseCurrencyFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.toothpick.flowModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The new-address form of My addresses, through its view model as the settings flow scope gives it, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CreateAddressViewModelTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)
    /**
     * Commands in the order the navigator receives them; a closed form shows exactly one Back, an
     * open one none.
     */
    private val commands = mutableListOf<Command>()
    /**
     * Lazy and shared: the view model's scope is opened under it, and the first test reads the
     * saved list back through it.
     */
    private val envScope by lazy {
        env.scope(
            addressesModule(), cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(), createThemesModule(),
            module {
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                // The currency chooser is another part's screen: not reached here.
                bind<UiTopFlowFeature>().toInstance(only())
                bind<UiExchangeChooseCurrencyFeature>().toInstance(only())
            },
        )
    }
    private val viewModel by lazy {
        val flowScope = Toothpick.openScopes("ENV_SCOPE", DI.settingsTabFlowScope)
            .installModules(flowModule(envScope.getInstance(FlowRouter::class.java)), settingsModule())
        // Set before the view model is made, so commands sent from its creation on are recorded.
        flowScope.getInstance(NavigatorHolder::class.java).setNavigator(recorder { commands += it })
        flowScope.getInstance(CreateAddressViewModel::class.java)
    }

    @Test
    fun aValidAddressIsSavedAndTheFormCloses() {
        // The form starts on BTC once the currencies are loaded.
        env.await({ viewModel.viewState.value.currencyState?.ticker }) { it == "BTC" }
        viewModel.onLabelChanged("Cold")
        viewModel.onAddressChanged("not-an-address")
        // An invalid address still lets the button reach IDLE; the error appears only after the
        // save below.
        env.await({ viewModel.viewState.value.actionButtonState.state }) { it == ButtonState.IDLE }

        viewModel.onSaveClicked()
        env.await({ viewModel.viewState.value.addressState.error }) { it != null }
        // A failed validation keeps the form open: no command was sent.
        assertEquals(emptyList<Command>(), commands)

        // bc1q followed by 38 letters, 42 characters in all, which the form accepts for BTC.
        val address = "bc1q" + "a".repeat(38)
        viewModel.onAddressChanged(address)
        viewModel.onSaveClicked()
        // Waits for the first command rather than for state, since the form closing is the sign
        // that the save succeeded.
        env.await({ commands.toList() }) { it.isNotEmpty() }
        assertTrue(commands.single() is Back)

        val addresses = envScope.getInstance(AddressesFeature::class.java)
        // After onSavePressed, waiting for list data yields the stored entries; the edit test
        // reads its list back the same way.
        addresses.onSavePressed()
        val saved = addresses.observeState().await { it.listState is ListState.Data }.listState.addresses!!.single()
        // The currency is stored as lower-case btc, while the form showed BTC.
        assertEquals(Triple("btc", address, "Cold"), Triple(saved.currency, saved.address, saved.label))
    }

    @Test
    fun leavingAFilledFormAsksFirst() {
        env.await({ viewModel.viewState.value.currencyState?.ticker }) { it == "BTC" }
        viewModel.onLabelChanged("Cold")
        // Waits until the label reaches view state, so onExit sees a filled form.
        env.await({ viewModel.viewState.value.labelState.value }) { it != null }

        viewModel.onExit()
        // On a filled form onExit sets isSaving instead of sending a command.
        assertTrue(viewModel.isSaving.value)
        viewModel.onExitDialogDismissed()
        // Dismissing clears the flag and still sends nothing.
        assertEquals(false, viewModel.isSaving.value)
        assertEquals(emptyList<Command>(), commands)

        viewModel.onExit()
        // Confirming closes the form with exactly one Back.
        viewModel.onExitDialogConfirmed()
        env.await({ commands.toList() }) { it.isNotEmpty() }
        assertTrue(commands.single() is Back)
    }
}
