package com.jalveno.app.sdk.feature.addresses.domain

import com.jalveno.app.sdk.api.addresses.entity.Address

/**
 * Defines the validation for address which was returned from local list
 */
sealed interface LocalAddressListValidation {

    /**
     * None carries no data and is a single shared instance.
     */
    object None : LocalAddressListValidation

    /**
     * addresses is nullable, so this state may carry no list at all.
     */
    class NotPresentInList(
        val addresses: List<Address>?,
    ) : LocalAddressListValidation
}
