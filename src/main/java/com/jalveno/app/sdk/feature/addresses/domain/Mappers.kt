package com.jalveno.app.sdk.feature.addresses.domain

import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.AddressCreation
import com.jalveno.app.sdk.api.addresses.entity.AddressUpdate
import com.jalveno.app.sdk.api.addresses.entity.AddressValidation

/**
 * A null extraId becomes empty, so it compares equal to an empty extraId in areValidationsEqual.
 */
internal fun Address.toAddressValidation() = AddressValidation(
    id = id,
    currencyTicker = currency,
    address = address,
    extraId = extraId.orEmpty(),
)

/**
 * Transform [AddressCreation] to [AddressValidation]
 *
 * Missing values are set to empty defaults.
 */
internal fun AddressCreation.creationToValidation() = AddressValidation(
    id = null,
    currencyTicker = currency.orEmpty(),
    address = address.orEmpty(),
    extraId = extraId.orEmpty(),
)

/**
 * Transform [AddressUpdate] to [AddressValidation]
 *
 * Missing values are set to empty defaults.
 */
internal fun AddressUpdate.updateToValidation() = AddressValidation(
    id = id,
    currencyTicker = currency ?: "",
    address = address,
    extraId = extraId ?: "",
)
