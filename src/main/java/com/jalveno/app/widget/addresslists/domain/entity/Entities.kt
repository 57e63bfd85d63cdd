/*
 * Returns a page state's address list for the Data and DataAndLoading states, and null for every
 * other state.
 */
package com.jalveno.app.widget.addresslists.domain.entity

import kotlinx.collections.immutable.PersistentList

fun PageState.getAddresses(): PersistentList<AddressView>? {
    return when (this) {
        is PageState.Data -> addresses
        is PageState.DataAndLoading -> addresses
        else -> null
    }
}
