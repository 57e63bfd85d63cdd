/*
 * Drives the My addresses view model end to end against the backend server that MarketBackendEnv
 * starts. The lazy viewModel first builds ENV_SCOPE from the addresses, currencies, clipboard and
 * themes modules plus proxies for other screens. It then opens DI.settingsTabFlowScope under that
 * scope, with the flow router taken back out of it. The test seeds one exchange and one saved
 * address straight on the backend and waits until both pages hold data. It then copies the recent
 * entry to the clipboard and deletes the saved one through each page's actions.
 */
package com.jalveno.app.features.settings.ui.myaddresses.main

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.github.terrakok.cicerone.Router
import com.jalveno.app.base.di.DI
import com.jalveno.app.features.settings.di.settingsModule
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.clipboard.di.clipboardModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.themes.di.createThemesModule
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.addresslists.domain.entity.PageState
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.toothpick.flowModule
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** My addresses, through its view model as the settings flow scope gives it, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class MyAddressesMainViewModelTest {

    /**
     * Before each test the rule starts the server and signs up an anonymous account, so token is
     * set for env.call and env.exchange.
     */
    @get:Rule
    val env = MarketBackendEnv(signedIn = true)
    /**
     * Two characters plus forty, reused by the exchange, the saved entry and every assertion
     * below.
     */
    private val eth = "0x" + "ab".repeat(20)

    /**
     * Lazy, so the scopes open on first use inside the test, after the rule has started the server
     * and set the backend url property.
     */
    private val viewModel by lazy {
        val envScope = env.scope(
            addressesModule(), cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(), clipboardModule(), createThemesModule(),
            module {
                // A single router instance, which flowModule below reads back out of envScope.
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                // Every call on this proxy answers the same Authorized state flow, whatever the
                // method.
                bind<AuthLoginFeature>().toInstance(only { MutableStateFlow(LoginState.Authorized) })
                // Screens of other parts: not reached here.
                bind<UiAuthFlowFeature>().toInstance(only())
                // Each proxy from only() answers null to every call.
                bind<UiTopFlowFeature>().toInstance(only())
                bind<UiExchangeFlowFeature>().toInstance(only())
                bind<ExchangeFeatureFactory>().toInstance(only())
                bind<UiNavigationTabsFeature>().toInstance(only())
            },
        )
        // The settings flow scope is a child of ENV_SCOPE, so its bindings reach the features
        // installed above.
        Toothpick.openScopes("ENV_SCOPE", DI.settingsTabFlowScope)
            .installModules(flowModule(envScope.getInstance(FlowRouter::class.java)), settingsModule())
            .getInstance(MyAddressesMainViewModel::class.java)
    }

    @Test
    fun listsRecentAndSavedAddressesCopiesOneAndDeletesAnother() {
        // A btc-to-eth float exchange paying out to eth; the recent page is expected to list this
        // address.
        env.exchange(to = "eth", address = eth)
        env.call("POST", "/api/createFavoriteAddress", """{"type":"saved","currency":"eth","address":"$eth","label":"Main"}""")

        // Idles the main looper until both pages hold data, for at most ten seconds; the view
        // model is created on this first read.
        val lists = env.await({ viewModel.listsState.value }) {
            it.recentAddressesState is PageState.Data && it.savedAddressesState is PageState.Data
        }
        // single() also asserts that each page holds exactly one entry.
        val recent = (lists.recentAddressesState as PageState.Data).addresses.single()
        val saved = (lists.savedAddressesState as PageState.Data).addresses.single()
        // The ticker reads ETH, though the exchange was made with lower-case eth.
        assertEquals(eth to "ETH", recent.address to recent.coinTicker)
        assertEquals(eth to "Main", saved.address to saved.label)

        // Selects the entry before its action runs; the last assertion expects this selection to
        // be gone once the saved entry is deleted.
        viewModel.onAddressClicked(AddressesPage.Recent, recent)
        // On the recent page the first action copies, as the clipboard check shows.
        viewModel.getActions(AddressesPage.Recent).first().onClick(recent)
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        assertEquals(eth, clipboard.primaryClip?.getItemAt(0)?.text?.toString())

        viewModel.onAddressClicked(AddressesPage.Saved, saved)
        viewModel.getActions(AddressesPage.Saved).last().onClick(saved)
        // Waits for a data state whose list is empty, not merely for any change.
        env.await({ viewModel.listsState.value.savedAddressesState }) { (it as? PageState.Data)?.addresses?.isEmpty() == true }
        assertEquals(null, viewModel.selected.value)
    }
}
