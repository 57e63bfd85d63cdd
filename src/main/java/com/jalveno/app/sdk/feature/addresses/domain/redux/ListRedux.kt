/*
 * Helpers for ListReducer that each build a new list rather than modifying the input.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.sdk.api.addresses.entity.Address

internal fun removeAddress(list: List<Address>, id: Long): List<Address> =
    list.filterTo(ArrayList()) { it.id != id }

/**
 * Prepends, so [b, c] plus a gives [a, b, c]; an existing id is not checked.
 */
internal fun addAddress(list: List<Address>, address: Address): List<Address> =
    listOf(address, *list.toTypedArray())

internal fun updateAddress(list: List<Address>, address: Address): List<Address> =
    list.map { if (it.id == address.id) address else it }
