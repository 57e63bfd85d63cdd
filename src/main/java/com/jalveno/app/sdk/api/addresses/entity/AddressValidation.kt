/*
 * Input for address validation; id is optional and extraId defaults to empty.
 */
package com.jalveno.app.sdk.api.addresses.entity

data class AddressValidation(
    val id: Long? = null,
    val currencyTicker: String,
    val address: String,
    val extraId: String = ""
)
