/*
 * Outcome of loading saved addresses: the Address list on success, or an AddressLoadError.
 */
package com.jalveno.app.sdk.feature.addresses.domain

import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.AddressLoadError

sealed interface AddressesLoadResult {
    class Success(val addresses: List<Address>) : AddressesLoadResult
    class Error(val error: AddressLoadError) : AddressesLoadResult
}
