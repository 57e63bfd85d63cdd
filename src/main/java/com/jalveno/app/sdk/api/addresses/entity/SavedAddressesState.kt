/*
 * Holds list, creation, update and deletion state for saved addresses; creation is tagged
 * AddressType.SAVED, unlike recent addresses.
 */
package com.jalveno.app.sdk.api.addresses.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class SavedAddressesState(
    val listState: ListState = ListState.None,
    val creationState: CreationState = CreationState(AddressType.SAVED),
    val updateState: UpdateState = UpdateState(),
    val deletionState: DeletionState = DeletionState(),
) : ReduxState
