/*
 * Redux state of the new-address form and its validation.
 */
package com.jalveno.app.sdk.api.addresses.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class CreationState(
    val type: AddressType,
    val address: AddressCreation = AddressCreation(type = type),
    val canChangeCurrency: Boolean = true,
    val isSavingFromRecent: Boolean = false,
    val isLoading: Boolean = false,
    val validationState: ValidationState = ValidationState.None
) : ReduxState
