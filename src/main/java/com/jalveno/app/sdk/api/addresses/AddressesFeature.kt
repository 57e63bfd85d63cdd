package com.jalveno.app.sdk.api.addresses

import com.jalveno.app.sdk.api.addresses.entity.SavedAddressEvent
import com.jalveno.app.sdk.api.addresses.entity.SavedAddressesState
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressesState
import com.jalveno.app.sdk.api.addresses.entity.AddressValidation
import com.jalveno.app.sdk.api.addresses.entity.AddressValidationResult
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressCreation

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
interface AddressesFeature {
    fun observeAddresses(): StateFlow<RecentAddressesState>

    fun clearState()

    fun selectCurrency(currency: String)

    fun clearSelection()

    fun selectAddress(address: String)

    fun refreshAddresses()

    fun loadAddresses(currency: String)

    fun observeState(): StateFlow<SavedAddressesState>

    fun observeEvents(): SharedFlow<SavedAddressEvent>

    fun onBackPressed()

    fun onSavePressed()

    fun saveRecentAddress(address: RecentAddressCreation)

    fun resetForm()

    fun deleteAddress(address: String)

    fun setLabel(label: String)

    fun setExtraId(extraId: String)

    fun updateLabel(label: String)

    fun updateAddress(id: Long, address: String, currency: String, extraId: String, label: String)

    fun deleteAddressById(id: Long)

    fun clearErrors()

    /**
     * Returns a plain Boolean at once, with no reason for a failure, unlike validateAddress.
     */
    fun isAddressValid(address: String, ticker: String): Boolean

    fun updateExtraId(extraId: String)

    fun createAddress(address: String, currency: String, extraId: String)

    /**
     * The only suspending member, so callers must await it from a coroutine; the result tells an
     * invalid address apart from an invalid extra ID.
     */
    suspend fun validateAddress(addressValidation: AddressValidation): AddressValidationResult
}
