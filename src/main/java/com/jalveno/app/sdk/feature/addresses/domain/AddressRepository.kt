package com.jalveno.app.sdk.feature.addresses.domain

import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.AddressCreation
import com.jalveno.app.sdk.api.addresses.entity.AddressType
import com.jalveno.app.sdk.api.addresses.entity.AddressUpdate
import com.jalveno.app.sdk.api.addresses.entity.AddressValidation

/**
 * Each call reports its outcome through Result; callers must handle the failure case.
 */
internal interface AddressRepository {

    /**
     * Validates address
     * @param address - address to validate
     */
    suspend fun validateAddress(address: AddressValidation): Result<Boolean>

    /**
     * Returns the address by its id
     */
    suspend fun getAddressById(addressId: Long): Result<Address?>

    /**
     * Create address
     */
    suspend fun createAddress(address: AddressCreation): Result<Address>

    /**
     * Update address
     */
    suspend fun updateAddress(address: AddressUpdate): Result<Address>

    /**
     * Gets addresses of the given type
     */
    suspend fun getAddressesByType(type: AddressType): Result<List<Address>>
}
