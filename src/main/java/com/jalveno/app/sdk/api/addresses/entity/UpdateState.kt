/*
 * Edit state: the current input, the starting values (null until set), a change flag, a loading
 * flag and the validation result.
 */
package com.jalveno.app.sdk.api.addresses.entity

import com.jalveno.app.base.domain.redux.ReduxState

data class UpdateState(
    val address: AddressUpdate = AddressUpdate(),
    val initialData: AddressUpdate? = null,
    val wasInitialDataChanged: Boolean = false,
    val isLoading: Boolean = false,
    val validationState: ValidationState = ValidationState.None,
) : ReduxState
