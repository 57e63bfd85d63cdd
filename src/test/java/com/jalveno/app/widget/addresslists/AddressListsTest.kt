/*
 * Checks the address-list mapping functions directly and the widget once through Compose. page
 * runs toPageState on a ListState with a mapper and loading and availability flags, and map turns
 * addresses into views with no currency and the light theme. The Compose test renders one page to
 * measure where its tab title lands.
 */
package com.jalveno.app.widget.addresslists

import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.AddressLoadError
import com.jalveno.app.sdk.api.addresses.entity.ListState
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.widget.addresslists.domain.entity.AddressView
import com.jalveno.app.widget.addresslists.domain.entity.AddressesData
import com.jalveno.app.widget.addresslists.domain.entity.Page
import com.jalveno.app.widget.addresslists.domain.entity.PageActions
import com.jalveno.app.widget.addresslists.domain.entity.PageCallbacks
import com.jalveno.app.widget.addresslists.domain.entity.PageState
import com.jalveno.app.widget.addresslists.domain.entity.PageUiData
import com.jalveno.app.widget.addresslists.domain.toAddressView
import com.jalveno.app.widget.addresslists.domain.toPageState
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.MainTheme

/** How the address lists map the addresses feature's list states and addresses to what a page shows. */
@RunWith(RobolectricTestRunner::class)
class AddressListsTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Its blank label tests the ticker fallback.
     */
    private val btc = Address(id = 1, address = "bc1qexample", currency = "btc", iconUrl = "btc.png", label = " ", type = "saved")
    /**
     * Labelled, with a currency code that the Currency stub below matches by name.
     */
    private val usdt = Address(id = 2, address = "0xabc", currency = "usdt20", extraId = null, iconUrl = "usdt.png", label = "Main", type = "saved", coin = "USDT")

    /**
     * Null currency and light theme, so only the address's own fields feed the view.
     */
    private fun map(list: List<Address>): PersistentList<AddressView> = list.map { it.toAddressView(null, true) }.toPersistentList()

    /**
     * runBlocking lets each case call toPageState synchronously.
     */
    private fun page(state: ListState, loading: Boolean = false, available: Boolean = true) =
        runBlocking { state.toPageState(::map, loading, available) }

    /** Loaded lists become data, shown as loading while more loads; errors keep shown data; unavailability wins. */
    @Test
    fun listStatesMapToPages() {
        val data = PageState.Data(map(listOf(btc, usdt)))
        // Nothing loaded yet counts as loading.
        assertEquals(PageState.NoneAndLoading, page(ListState.None))
        assertEquals(data, page(ListState.Data(listOf(btc, usdt))))
        // Loaded data with the loading flag set shows as data while loading.
        assertEquals(PageState.DataAndLoading(data.addresses), page(ListState.Data(listOf(btc, usdt)), loading = true))
        assertEquals(PageState.DataAndLoading(data.addresses), page(ListState.DataAndLoading(listOf(btc, usdt))))
        // available false wins over loaded data.
        assertEquals(PageState.NotAvailable, page(ListState.Data(listOf(btc)), available = false))
        // An error with data keeps the data shown, with no error state.
        assertEquals(data, page(ListState.DataAndError(listOf(btc, usdt), AddressLoadError.NetworkError("offline"))))
        // Only an error with no data becomes NoneAndError.
        assertEquals(PageState.NoneAndError, page(ListState.NoneAndError(AddressLoadError.NetworkError("offline"))))
    }

    /** A blank label falls back to the ticker; the currency's icon, network and extra-id name win when it is known. */
    @Test
    fun addressesMapToViews() {
        // btc's blank label gives BTC from its currency code; usdt keeps Main.
        assertEquals(listOf("BTC", "Main"), map(listOf(btc, usdt)).map { it.label })
        val tether = Currency(
            name = "usdt20", ticker = "usdt", tickerUpper = "USDT", fullName = "Tether", iconUrl = "t.png", colorIconUrl = "tc.png",
            enabled = true, enabledFrom = true, enabledTo = true, fixedRateEnabled = false, extraIdName = "Memo", network = "erc20",
            primaryColorNetwork = "#111111", secondaryColorNetwork = "#222222", coin = "USDT",
        )
        // With isLightTheme false the expected values take the colour icon and swap the currency's
        // colours: the view's primary is the currency's secondary, and the other way round.
        val view = usdt.toAddressView(tether, isLightTheme = false)
        assertEquals(
            listOf("tc.png", "USDT", "erc20", "Memo", "#222222", "#111111"),
            listOf(view.coinIconUrl, view.coinTicker, view.coinNetwork, view.extraIdLabel, view.primaryColorNetwork, view.secondaryColorNetwork),
        )
    }

    /** The widget's vertical padding puts space above its tabs. */
    @Test
    fun verticalPaddingSpacesTheTabs() {
        // A NotAvailable page needs no addresses; its title Saved is what gets measured.
        val page = Page(
            0,
            PageUiData("Saved".toTextResource(), {}, {}),
            PageCallbacks({}, {}, {}),
            PageState.NotAvailable,
            PageActions(),
        )
        compose.setContent { MainTheme { AddressListsWidget(AddressesData(listOf(page)), 0, verticalPadding = 100.dp, onPageAction = {}) } }

        val top = compose.onNodeWithText("Saved").getUnclippedBoundsInRoot().top
        // The title's top must be at least the 100 dp padding below the root's top.
        assertTrue("tab title top $top", top >= 100.dp)
    }
}
