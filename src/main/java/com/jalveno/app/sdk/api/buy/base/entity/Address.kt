/*
 * Pairs a destination address and optional extra ID with a validation status.
 */
package com.jalveno.app.sdk.api.buy.base.entity

data class Address constructor(
    val address: String = "",
    val extraId: String? = null,
    val validation: AddressValidationStatus,
    val isExtraIdRequired: Boolean = extraId != null,
)
