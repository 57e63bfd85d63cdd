/*
 * Six list states: no data or data, each either idle, loading or failed with an AddressLoadError.
 */
package com.jalveno.app.sdk.api.addresses.entity

import com.jalveno.app.base.domain.redux.ReduxState

/**
 * addresses is null for the None cases; the Data cases override it with a non-null list.
 */
sealed class ListState(open val addresses: List<Address>?) : ReduxState {
    object None : ListState(null)
    object NoneAndLoading : ListState(null)
    data class NoneAndError(val error: AddressLoadError) : ListState(null)
    data class Data(override val addresses: List<Address>) : ListState(null)
    data class DataAndLoading(override val addresses: List<Address>) : ListState(null)
    data class DataAndError(
        override val addresses: List<Address>,
        val error: AddressLoadError
    ) : ListState(null)
}
