/*
 * Holds an address and an optional extra id; isExtraIdRequired defaults to whether extraId is
 * non-null.
 */
package com.jalveno.app.sdk.api.exchange.entity

data class Address(
    val address: String = "",
    val extraId: String? = null,
    val extraIdName: String? = null,
    val isExtraIdRequired: Boolean = extraId != null,
    val validation: AddressValidationStatus = AddressValidationStatus.NotValidated,
)
