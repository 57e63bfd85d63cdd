/*
 * Builds the currency-choose view model in address-creation mode on a test backend and checks its
 * list, its search and where a chosen currency goes. A lazily opened scope supplies the
 * crypto-currency, address and theme features plus a FlowRouter. viewModel() wraps the addresses
 * and app-events features in an AddressCurrencyChooseDelegate and binds it, with the mode, into a
 * view model made by the factory. rows() waits on the view state and flattens its list into plain
 * strings for comparison.
 */
package com.jalveno.app.feature.exchange.currencychoose.ui

import com.github.terrakok.cicerone.Router
import com.jalveno.app.feature.exchange.currencychoose.delegates.AddressCurrencyChooseDelegate
import com.jalveno.app.feature.exchange.currencychoose.delegates.CurrencyChooseDelegate
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.CurrencyChooseViewState.ContentState
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.CurrencyChooseViewState.ContentState.Data.ListItemState
import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.themes.di.createThemesModule
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class CurrencyChooseViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()

    private val mode = CurrencyChooseMode.Address(CurrencyChooseMode.Address.OperationType.Creation)

    /**
     * Lazy, so the scope is opened only when the test body first asks for it, once the env rule is
     * in force.
     */
    private val scope by lazy {
        env.scope(
            cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(),
            addressesModule(), createThemesModule(),
            module { bind<FlowRouter>().toInstance(FlowRouter(Router())) },
        )
    }

    /** The view model as CurrencyChooseFragment builds it in address-creation mode. */
    private fun viewModel(): CurrencyChooseViewModel {
        val delegate = AddressCurrencyChooseDelegate(
            scope.getInstance(AddressesFeature::class.java), scope.getInstance(AppEventsFeature::class.java), mode.operationType,
        )
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", CurrencyChooseViewModel::class.java) {
            bind(CurrencyChooseDelegate::class.java).toInstance(delegate)
            bind(CurrencyChooseMode::class.java).toInstance(mode)
        }.create(CurrencyChooseViewModel::class.java)
    }

    /**
     * env.await re-reads the content until it is ContentState.Data, so rows() waits out any
     * loading state. Section rows map to their key and coin rows to their ticker; for example, a
     * top section followed by BTC gives "section_top", "btc".
     */
    private fun CurrencyChooseViewModel.rows() =
        (env.await({ viewState.value.content }) { it is ContentState.Data }.let { it as ContentState.Data }).items.map {
            when (it) {
                is ListItemState.Section -> it.key
                is ListItemState.Coin -> it.ticker
            }
        }

    @Test
    fun listsTopCoinsFirstSearchesAndSetsTheChosenCurrency() {
        val viewModel = viewModel()
        val rows = viewModel.rows()
        assertEquals(listOf("section_top", "btc", "eth", "xrp"), rows.take(4))
        // Takes the first section other than the top one, so this check holds however many coins
        // the top section lists.
        assertEquals("section_all", rows.first { it.startsWith("section") && it != "section_top" })

        viewModel.onChangeSearchText("XRP")
        // The wait is for the second row to become "xrp", because the filtered list may not yet be
        // in the view state when onChangeSearchText returns.
        assertEquals(listOf("section_top", "xrp"), env.await({ viewModel.rows().take(2) }) { it[1] == "xrp" })
        viewModel.onChangeSearchText("no such coin")
        assertEquals(ContentState.DataEmpty, env.await({ viewModel.viewState.value.content }) { it == ContentState.DataEmpty })

        viewModel.onCurrencySelected("eth")
        val addresses = scope.getInstance(AddressesFeature::class.java)
        // The choice is read back from the addresses feature's creation state rather than from the
        // view model, so this checks that the delegate passed it on.
        assertEquals("eth", env.await({ addresses.observeState().value.creationState.address.currency }) { it == "eth" })
    }
}
