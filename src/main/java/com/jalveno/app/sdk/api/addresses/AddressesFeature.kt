package com.jalveno.app.sdk.api.addresses

import com.jalveno.app.sdk.api.addresses.entity.SavedAddressEvent
import com.jalveno.app.sdk.api.addresses.entity.SavedAddressesState
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressesState
import com.jalveno.app.sdk.api.addresses.entity.AddressValidation
import com.jalveno.app.sdk.api.addresses.entity.AddressValidationResult
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressCreation

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
/**
 * The new-address form is SavedAddressesState.creationState, the edited address its updateState.
 */
interface AddressesFeature {
    fun observeAddresses(): StateFlow<RecentAddressesState>

    /** Loads the saved list if it holds nothing yet. */
    fun clearState()

    /** Currency of the edited address. */
    fun selectCurrency(currency: String)

    /** Saves the edited address. */
    fun clearSelection()

    /** Address text of the edited address. */
    fun selectAddress(address: String)

    /** Clears the edit form. */
    fun refreshAddresses()

    /** Currency of the new address. */
    fun loadAddresses(currency: String)

    fun observeState(): StateFlow<SavedAddressesState>

    fun observeEvents(): SharedFlow<SavedAddressEvent>

    /** Reloads the recent list. */
    fun onBackPressed()

    /** Reloads the saved list. */
    fun onSavePressed()

    fun saveRecentAddress(recentAddress: RecentAddressCreation)

    /** Saves the new address. */
    fun resetForm()

    /** Address text of the new address. */
    fun setAddress(address: String)

    /** Label of the edited address. */
    fun setLabel(label: String)

    /** Extra ID of the edited address. */
    fun setExtraId(extraId: String)

    /** Label of the new address. */
    fun updateLabel(label: String)

    /** Fills the edit form with a saved address. */
    fun updateAddress(id: Long, address: String, currency: String, extraId: String?, label: String)

    fun deleteAddressById(id: Long)

    /** Clears the new-address form. */
    fun clearErrors()

    /**
     * Returns a plain Boolean at once, with no reason for a failure, unlike validateAddress.
     */
    fun isAddressValid(address: String, ticker: String): Boolean

    /** Extra ID of the new address. */
    fun updateExtraId(extraId: String)

    /** Fills the new-address form from a recent address, its currency fixed. */
    fun createAddress(address: String, currency: String, extraId: String?)

    /**
     * The only suspending member, so callers must await it from a coroutine; the result tells an
     * invalid address apart from an invalid extra ID.
     */
    suspend fun validateAddress(addressValidation: AddressValidation): AddressValidationResult
}
