/*
 * Actions for the address list: two refresh triggers, load results, in-place edits after an
 * address is created, updated or deleted, and a reset to the initial state; ListReducer consumes
 * them.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.addresses.entity.Address
import com.jalveno.app.sdk.api.addresses.entity.AddressLoadError

sealed interface ListAction : ReduxAction {
    object Refresh : ListAction

    object RefreshIfEmpty : ListAction

    class LoadSuccess(val addresses: List<Address>) : ListAction

    class LoadError(val error: AddressLoadError) : ListAction

    class AddressCreationSuccess(val address: Address) : ListAction

    class AddressUpdateSuccess(val address: Address) : ListAction

    class AddressDeletionSuccess(val id: Long) : ListAction

    object RestoreInitialState : ListAction
}
