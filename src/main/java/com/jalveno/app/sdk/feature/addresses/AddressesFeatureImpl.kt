/*
 * Exposes the addresses feature by turning each public call into an action dispatched to one of
 * two redux-style stores, and by handing the stores' state flows back to callers. The recent store
 * serves observeAddresses, recent-address creation and deletion of ids found in its list. The
 * saved store serves observeState, observeEvents and the form setters. Two queries,
 * deleteAddressById and isAddressValid, read the current StateFlow values synchronously, so they
 * see whatever the stores last emitted. Validation is the one call that goes to the operations
 * interactor instead of a store.
 */
package com.jalveno.app.sdk.feature.addresses

import com.jalveno.app.sdk.api.addresses.AddressesFeature
import com.jalveno.app.sdk.api.addresses.entity.AddressValidation
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressCreation
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressesState
import com.jalveno.app.sdk.api.addresses.entity.SavedAddressesState
import com.jalveno.app.sdk.feature.addresses.domain.AddressOperationsInteractor
import com.jalveno.app.sdk.feature.addresses.domain.redux.CreationAction
import com.jalveno.app.sdk.feature.addresses.domain.redux.DeletionAction
import com.jalveno.app.sdk.feature.addresses.domain.redux.ListAction
import com.jalveno.app.sdk.feature.addresses.domain.redux.RecentAddressStore
import com.jalveno.app.sdk.feature.addresses.domain.redux.SavedAddressStore
import com.jalveno.app.sdk.feature.addresses.domain.redux.UpdateAction
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale
import javax.inject.Inject

/**
 * Every method dispatches to the two store instances captured here.
 */
internal class AddressesFeatureImpl @Inject constructor(
    private val recentAddressStore: RecentAddressStore,
    private val savedAddressStore: SavedAddressStore,
    private val operationsInteractor: AddressOperationsInteractor
) : AddressesFeature {

    /**
     * Both flows are read at construction: the recent store exposes `state` and the saved store
     * exposes `stateFlow`. deleteAddressById and isAddressValid read their `.value` again later.
     */
    private val recentAddressesState: StateFlow<RecentAddressesState> = recentAddressStore.state
    private val savedAddressesState: StateFlow<SavedAddressesState> = savedAddressStore.stateFlow
    private val recentAddressEvents = recentAddressStore.events
    private val savedAddressEvents = savedAddressStore.events

    override fun observeAddresses(): StateFlow<RecentAddressesState> = recentAddressesState
    override fun observeState(): StateFlow<SavedAddressesState> = savedAddressesState
    /**
     * Events come from the saved store only.
     */
    override fun observeEvents() = savedAddressEvents

    /**
     * Reloads the recent store's list. It does not touch the saved store.
     */
    override fun onBackPressed() {
        recentAddressStore.dispatch(ListAction.Refresh)
    }

    /**
     * Reloads the saved store's list, not the recent one.
     */
    override fun onSavePressed() {
        savedAddressStore.dispatch(ListAction.Refresh)
    }

    override fun saveRecentAddress(recentAddress: RecentAddressCreation) {
        recentAddressStore.dispatch(
            CreationAction.SetInitialData(
                currency = recentAddress.coinTicker,
                address = recentAddress.address,
                extraId = recentAddress.extraId
            )
        )
        // CreateAddress comes second so that the recent store's form already holds this call's
        // ticker, address and extraId when creation is requested.
        recentAddressStore.dispatch(CreationAction.CreateAddress)
    }

    /**
     * Dispatches the saved store's conditional refresh. No state is reset in this class.
     */
    override fun clearState() {
        savedAddressStore.dispatch(ListAction.RefreshIfEmpty)
    }

    override fun resetForm() {
        // This is the only dispatch of CreateAddress to the saved store, so it is what follows
        // createAddress and the CreationAction setters.
        savedAddressStore.dispatch(CreationAction.CreateAddress)
    }

    override fun refreshAddresses() {
        savedAddressStore.dispatch(UpdateAction.ClearData)
    }

    /**
     * Address, currency, CreationAction label and extraId setters feed the saved store's creation
     * form. The UpdateAction setters below feed its edit form instead.
     */
    override fun setAddress(address: String) {
        savedAddressStore.dispatch(CreationAction.SetAddress(address))
    }

    override fun loadAddresses(currency: String) {
        savedAddressStore.dispatch(CreationAction.SetCurrency(currency))
    }

    override fun setLabel(label: String) {
        savedAddressStore.dispatch(UpdateAction.SetLabel(label))
    }

    override fun setExtraId(extraId: String) {
        savedAddressStore.dispatch(UpdateAction.SetExtraId(extraId))
    }

    override fun updateLabel(label: String) {
        savedAddressStore.dispatch(CreationAction.SetLabel(label))
    }

    override fun selectAddress(address: String) {
        savedAddressStore.dispatch(UpdateAction.SetAddress(address))
    }

    /**
     * Seeds the saved store's edit form with every field of an existing address in one action.
     * extraId may be null here.
     */
    override fun updateAddress(
        id: Long,
        address: String,
        currency: String,
        extraId: String?,
        label: String
    ) {
        savedAddressStore.dispatch(
            UpdateAction.SetInitialData(
                id = id,
                address = address,
                currency = currency,
                extraId = extraId,
                label = label
            )
        )
    }

    override fun selectCurrency(currency: String) {
        savedAddressStore.dispatch(UpdateAction.SetCurrency(currency))
    }

    override fun clearSelection() {
        // Sends the update counterpart of resetForm's CreateAddress to the saved store.
        savedAddressStore.dispatch(UpdateAction.UpdateAddress)
    }

    // Addresses present in the recent list are deleted through the recent store, all others through the saved store.
    override fun deleteAddressById(id: Long) {
        // The recent list is checked first. An id present in both lists is therefore deleted only
        // through the recent store, with the recent entry's currency.
        val recentState = recentAddressesState.value
        val recentAddresses = recentState.listState.addresses
        // A null or empty recent list falls straight through to the saved store.
        if (recentAddresses?.isNotEmpty() == true) {
            val address = recentAddresses.find { it.id == id }
            if (address != null) {
                recentAddressStore.dispatch(
                    DeletionAction.DeleteAddress(
                        id = id,
                        currencyTicker = address.currency
                    )
                )
                // Returning here keeps a second DeleteAddress from reaching the saved store.
                return
            }
        }

        val savedState = savedAddressesState.value
        val savedAddresses = savedState.listState.addresses
        // If the saved list is null or lacks the id, the ticker falls back to an empty string and
        // the deletion is still dispatched. For example, id 9 found in neither list is sent as
        // DeleteAddress(9, "").
        val savedAddress = savedAddresses?.find { it.id == id }
        savedAddressStore.dispatch(
            DeletionAction.DeleteAddress(
                id = id,
                currencyTicker = savedAddress?.currency.orEmpty()
            )
        )
    }

    override fun clearErrors() {
        savedAddressStore.dispatch(CreationAction.ClearData)
    }

    override fun updateExtraId(extraId: String) {
        savedAddressStore.dispatch(CreationAction.SetExtraId(extraId))
    }

    override fun createAddress(address: String, currency: String, extraId: String?) {
        savedAddressStore.dispatch(
            CreationAction.SetInitialData(
                currency = currency,
                address = address,
                extraId = extraId
            )
        )
    }

    /**
     * Suspends and returns the interactor's result without reading or changing either store.
     */
    override suspend fun validateAddress(addressValidation: AddressValidation) =
        operationsInteractor.validateAddress(addressValidation)

    // True when the same address is already saved for this ticker (ticker compared case-insensitively).
    override fun isAddressValid(address: String, ticker: String): Boolean {
        // A null saved list and an empty one both give false without a scan.
        val items = savedAddressesState.value.listState.addresses ?: return false
        if (items.isEmpty()) return false
        return items.any {
            // The address must match exactly, while the ticker is lowercased on both sides. For
            // example, a saved ("abc", "BTC") matches ("abc", "btc") but not ("ABC", "btc").
            it.address == address && it.currency.lowercase(Locale.ROOT) == ticker.lowercase(Locale.ROOT)
        }
    }
}
