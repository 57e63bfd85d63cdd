/*
 * Edited-address data; defaults give an empty form whose type string is SAVED's value.
 */
package com.jalveno.app.sdk.api.addresses.entity

data class AddressUpdate(
    val id: Long = 0,
    val address: String = "",
    val currency: String? = null,
    val extraId: String? = null,
    val label: String = "",
    val type: String = AddressType.SAVED.value
)
