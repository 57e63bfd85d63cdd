@file:JvmName("AddressOperationsInteractorKt")

package com.jalveno.app.sdk.feature.addresses.domain

import com.jalveno.app.sdk.api.addresses.entity.AddressValidation

/**
 * addressId is not compared, so a new address and a saved one with the same ticker, address and
 * extraId count as equal.
 */
internal fun AddressValidation.areValidationsEqual(other: AddressValidation): Boolean =
    areFieldsEqual(other)

private fun AddressValidation.areFieldsEqual(other: AddressValidation): Boolean =
    address == other.address &&
            extraId == other.extraId &&
            currencyTicker == other.currencyTicker
