/*
 * Groups list, creation and deletion state for recent addresses; creation defaults to
 * AddressType.RECENT.
 */
package com.jalveno.app.sdk.api.addresses.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class RecentAddressesState(
    val listState: ListState = ListState.None,
    val creationState: CreationState = CreationState(AddressType.RECENT),
    val deletionState: DeletionState = DeletionState(),
) : ReduxState
