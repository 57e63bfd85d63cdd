/*
 * Drives the addresses feature through its saved and recent lists against the backend server, as a
 * signed-in account. The saved list is read from observeState and the recent list from
 * observeAddresses. Each action is followed by waiting on the flow, for up to five seconds, for
 * the state that should result. createSaved fills the creation form field by field and ends with
 * resetForm, after which the list shows the new entry or creationState shows an error. saved()
 * waits until nothing is being created or updated and the list holds data.
 */
package com.jalveno.app.sdk.feature.addresses

import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.addresses.entity.AddressValidation
import com.jalveno.app.sdk.api.addresses.entity.AddressValidationResult
import com.jalveno.app.sdk.api.addresses.entity.ListState
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressCreation
import com.jalveno.app.sdk.api.addresses.entity.ValidationState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.await
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved and recent payout addresses, as addressesModule joins them, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class AddressesFeatureTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)
    private val scope by lazy { env.scope(addressesModule(), cryptoCurrenciesDataFeatureModule()) }
    private val feature by lazy { scope.getInstance(AddressesFeature::class.java) }
    private val eth = "0x" + "ab".repeat(20)

    /**
     * A settled saved list: no creation or update loading and data loaded, so error and list
     * checks read final values.
     */
    private fun saved() = feature.observeState().await { !it.creationState.isLoading && !it.updateState.isLoading && it.listState is ListState.Data }

    private fun savedList() = saved().listState.addresses!!

    /**
     * Currency load first, extraId only when given, resetForm last: the order the form's steps
     * take.
     */
    private fun createSaved(currency: String, address: String, label: String, extraId: String? = null) {
        feature.loadAddresses(currency)
        feature.setAddress(address)
        extraId?.let(feature::updateExtraId)
        feature.updateLabel(label)
        feature.resetForm()
    }

    @Test
    fun savedAddressIsCreatedListedEditedAndDeleted() {
        // Starts from a cleared state; the list it then loads is expected to be empty.
        feature.clearState()
        assertEquals(emptyList<Any>(), savedList())

        createSaved("eth", eth, "Main")
        // Waits for exactly one entry, then takes it to edit and delete by id.
        val created = feature.observeState().await { it.listState.addresses?.size == 1 }.listState.addresses!!.single()
        assertEquals(eth to "Main", created.address to created.label)

        // Opens the entry for editing; the new label shows in the list after clearSelection.
        feature.updateAddress(created.id, created.address, created.currency, created.extraId, created.label!!)
        feature.setLabel("Cold")
        feature.clearSelection()
        feature.observeState().await { it.listState.addresses?.single()?.label == "Cold" }
        // After onSavePressed the list, once it holds data, still shows Cold.
        feature.onSavePressed()
        assertEquals("Cold", feature.observeState().await { it.listState is ListState.Data }.listState.addresses!!.single().label)

        feature.deleteAddressById(created.id)
        // Waits for both the empty list and the end of the delete.
        feature.observeState().await { it.listState.addresses?.isEmpty() == true && !it.deletionState.isLoading }
        feature.onSavePressed()
        assertEquals(emptyList<Any>(), feature.observeState().await { it.listState is ListState.Data }.listState.addresses)
    }

    @Test
    fun recentAddressesComeFromExchangesAndCanBeSavedAndRemoved() {
        // One exchange paying out to eth gives one recent entry.
        env.exchange(to = "eth", from = "btc", address = eth)
        // After onBackPressed the recent list reaches data holding this exchange's address.
        feature.onBackPressed()
        val recent = feature.observeAddresses().await { it.listState is ListState.Data }.listState.addresses!!.single()
        // The coin reads ETH, from the lower-case eth of the exchange.
        assertEquals(eth to "ETH", recent.address to recent.coin)

        // r followed by 30 ones, 31 characters, accepted for xrp with the numeric tag 123.
        val xrp = "r" + "1".repeat(30)
        feature.saveRecentAddress(RecentAddressCreation(xrp, "xrp", "123"))
        // The added entry comes first, ahead of the one from the exchange.
        val added = feature.observeAddresses().await { it.listState.addresses?.size == 2 }.listState.addresses!!.first()
        assertEquals(xrp to "123", added.address to added.extraId)

        feature.deleteAddressById(recent.id)
        // Only the added entry remains, first in the current list and again after onBackPressed
        // loads it anew.
        feature.observeAddresses().await { it.listState.addresses?.map { a -> a.id } == listOf(added.id) }
        feature.onBackPressed()
        feature.observeAddresses().await { it.listState is ListState.Data && it.listState.addresses!!.map { a -> a.id } == listOf(added.id) }
    }

    @Test
    fun invalidAddressOrExtraIdIsReportedAndNothingIsSaved() = runBlocking {
        // validateAddress suspends, hence runBlocking; the 42-character address passes and 0x12
        // fails.
        assertEquals(AddressValidationResult.Success, feature.validateAddress(AddressValidation(currencyTicker = "eth", address = eth)))
        assertEquals(AddressValidationResult.Error.InvalidAddress, feature.validateAddress(AddressValidation(currencyTicker = "eth", address = "0x12")))
        val xrp = "r" + "1".repeat(30)
        // A well-formed xrp address with a non-numeric tag fails on the extra id, not on the
        // address.
        assertEquals(AddressValidationResult.Error.InvalidExtraId,
            feature.validateAddress(AddressValidation(currencyTicker = "xrp", address = xrp, extraId = "tag")))

        feature.clearState()
        createSaved("eth", "0x12", "Bad")
        // The invalid address ends as an error in creationState, not as a list entry.
        assertEquals(ValidationState.Error.InvalidAddress, saved().creationState.validationState)
        feature.setAddress(xrp)
        // Changing the address clears the error at once, with no wait.
        assertEquals(ValidationState.None, feature.observeState().value.creationState.validationState)

        // Cleared so the xrp attempt starts from no validation error.
        feature.clearErrors()
        createSaved("xrp", xrp, "Tag", extraId = "tag")
        assertEquals(ValidationState.Error.InvalidExtraId, saved().creationState.validationState)
        // Neither bad entry reached the list.
        assertTrue(savedList().isEmpty())
    }

    @Test
    fun aDuplicateIsRefusedFromTheSavedListAndByTheServer() {
        feature.clearState()
        // Waits for the empty list to load before the first save.
        savedList()
        createSaved("eth", eth, "Main")
        feature.observeState().await { it.listState.addresses?.size == 1 }
        // True for ETH and false for usdterc20, though the entry was saved as eth.
        assertTrue(feature.isAddressValid(eth, "ETH"))
        assertFalse(feature.isAddressValid(eth, "usdterc20"))

        createSaved("eth", eth, "Again")
        // A second save of the same address under another label is refused with
        // AddressAlreadySaved, and the list keeps one entry.
        assertEquals(ValidationState.Error.AddressAlreadySaved, saved().creationState.validationState)
        assertEquals(1, savedList().size)

        feature.onBackPressed()
        feature.observeAddresses().await { it.listState is ListState.Data }
        // The first save of the address on the recent list is accepted, giving one entry.
        feature.saveRecentAddress(RecentAddressCreation(eth, "eth", null))
        feature.observeAddresses().await { it.listState.addresses?.size == 1 && !it.creationState.isLoading }
        // The same address again is refused, and the list still holds one.
        feature.saveRecentAddress(RecentAddressCreation(eth, "eth", null))
        // Waits for any validation result, so a wrong error fails the assertion instead of timing
        // out.
        val state = feature.observeAddresses().await { it.creationState.validationState != ValidationState.None }
        assertEquals(ValidationState.Error.AddressAlreadySaved, state.creationState.validationState)
        assertEquals(1, state.listState.addresses!!.size)
    }
}
