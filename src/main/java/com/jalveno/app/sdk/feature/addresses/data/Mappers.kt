/*
 * Maps public address entities to network request DTOs. Creation and update both default a null
 * currency to an empty string. Creation also defaults address and label and sends the type's
 * `value`, while validation copies its fields as given.
 */
package com.jalveno.app.sdk.feature.addresses.data

import com.jalveno.app.sdk.api.addresses.entity.AddressCreation
import com.jalveno.app.sdk.api.addresses.entity.AddressUpdate
import com.jalveno.app.sdk.api.addresses.entity.AddressValidation
import com.jalveno.app.sdk.feature.addresses.data.network.entity.CreateAddressRequestDto
import com.jalveno.app.sdk.feature.addresses.data.network.entity.UpdateAddressRequestDto
import com.jalveno.app.sdk.feature.addresses.data.network.entity.ValidateAddressRequestDto

fun AddressCreation.toCreateRequestDto() = CreateAddressRequestDto(
    currency = this.currency.orEmpty(),
    type = this.type.value,
    address = this.address.orEmpty(),
    label = this.label.orEmpty(),
    extraId = this.extraId
)

/**
 * Only currency is defaulted here. Address, extraId and label are copied as given.
 */
fun AddressUpdate.toUpdateRequestDto() = UpdateAddressRequestDto(
    id = this.id,
    currency = this.currency.orEmpty(),
    address = this.address,
    extraId = this.extraId,
    label = this.label
)

/**
 * currencyTicker becomes the DTO's currency field.
 */
fun AddressValidation.toValidateRequestDto() = ValidateAddressRequestDto(
    currency = this.currencyTicker,
    address = this.address,
    extraId = this.extraId
)
