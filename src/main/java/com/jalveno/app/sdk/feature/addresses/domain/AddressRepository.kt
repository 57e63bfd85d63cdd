package com.jalveno.app.sdk.feature.addresses.domain

import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.AddressCreation
import com.jalveno.app.sdk.api.addresses.entity.AddressType
import com.jalveno.app.sdk.api.addresses.entity.AddressUpdate
import com.jalveno.app.sdk.api.addresses.entity.AddressValidation

/**
 * Each call throws on failure; callers must handle the exception.
 */
interface AddressRepository {

    /**
     * Validates address
     * @param address - address to validate
     */
    suspend fun validateAddress(address: AddressValidation)

    /**
     * Deletes the address by its id
     */
    suspend fun deleteAddress(id: Long)

    /**
     * Create address
     */
    suspend fun createAddress(address: AddressCreation): Address

    /**
     * Update address
     */
    suspend fun updateAddress(address: AddressUpdate): Address

    /**
     * Gets addresses of the given type
     */
    suspend fun getAddressesByType(type: AddressType): List<Address>
}
