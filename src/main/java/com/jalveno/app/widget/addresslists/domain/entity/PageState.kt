package com.jalveno.app.widget.addresslists.domain.entity

import kotlinx.collections.immutable.PersistentList

/** What one page of the address lists shows (see toPageState). */
sealed interface PageState {
    data object NotAvailable : PageState
    data object NoneAndLoading : PageState
    data object NoneAndError : PageState
    data class Data(val addresses: PersistentList<AddressView>) : PageState
    data class DataAndLoading(val addresses: PersistentList<AddressView>) : PageState
}
