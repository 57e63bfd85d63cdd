/*
 * Checks that the edit form's view model stores a changed label on the backend server and closes
 * with one Back. Unlike the create test, the view model is built inside the test, because
 * AddressesFeature must first hold the entry to edit. The test stores an address on the backend
 * and loads it through the feature, then calls updateAddress with its fields. Only then does it
 * open the settings flow scope, set the recording navigator and ask for EditAddressViewModel. The
 * new label is read back through the same feature.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.edit

import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.jalveno.app.base.di.DI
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

/** The edit form of a saved address, through its view model as the settings flow scope gives it, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class EditAddressViewModelTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)
    private val commands = mutableListOf<Command>()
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

    @Test
    fun aChangedLabelIsSavedAndTheFormCloses() {
        val eth = "0x" + "ab".repeat(20)
        // Stored on the backend directly as the signed-in account, so the feature has an entry to
        // load.
        env.call("POST", "/api/createFavoriteAddress", """{"type":"saved","currency":"eth","address":"$eth","label":"Main"}""")
        val addresses = envScope.getInstance(AddressesFeature::class.java)
        addresses.onSavePressed()
        // Id, currency and extra id come from the server and go back unchanged into updateAddress.
        val saved = addresses.observeState().await { it.listState is ListState.Data }.listState.addresses!!.single()
        // What My addresses' edit action does before it opens the form.
        addresses.updateAddress(saved.id, saved.address, saved.currency, saved.extraId, saved.label.orEmpty())

        // Opened only after updateAddress, so the form starts from the chosen entry.
        val flowScope = Toothpick.openScopes("ENV_SCOPE", DI.settingsTabFlowScope)
            .installModules(flowModule(envScope.getInstance(FlowRouter::class.java)), settingsModule())
        // Set before the view model exists, so none of its commands is missed.
        flowScope.getInstance(NavigatorHolder::class.java).setNavigator(recorder { commands += it })
        val viewModel = flowScope.getInstance(EditAddressViewModel::class.java)
        // ETH in the form shows that the entry's eth currency reached it once currencies loaded.
        env.await({ viewModel.state.value.currencyState?.ticker }) { it == "ETH" }

        viewModel.onLabelChanged("Cold")
        viewModel.onSaveClicked()
        // The form closing is awaited rather than any state, since a single Back follows a
        // successful save.
        env.await({ commands.toList() }) { it.isNotEmpty() }
        assertTrue(commands.single() is Back)

        addresses.onSavePressed()
        // Waits until the single entry carries the new label; the equality then checks it on the
        // value returned.
        assertEquals("Cold", addresses.observeState().await { it.listState.addresses?.single()?.label == "Cold" }.listState.addresses!!.single().label)
    }
}
