/*
 * New-address input where only type is required; other fields default to null.
 */
package com.jalveno.app.sdk.api.addresses.entity

data class AddressCreation(
    val address: String? = null,
    val currency: String? = null,
    val extraId: String? = null,
    val label: String? = null,
    val type: AddressType
)
