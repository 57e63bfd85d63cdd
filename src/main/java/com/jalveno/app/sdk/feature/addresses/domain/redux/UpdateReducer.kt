/*
 * Turns address-edit actions into a new UpdateState. The state keeps the edited address next to
 * initialData, the baseline it was loaded with, so it can report whether anything changed. Each
 * field edit recomputes wasInitialDataChanged by comparing the whole edited address with that
 * baseline. UpdateAddress sets isLoading and asks the side-effect listener to save. UpdateSuccess
 * or ValidationError must then be dispatched to clear isLoading. Every call logs the action and
 * the resulting state.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.addresses.entity.UpdateState
import com.jalveno.app.sdk.api.addresses.entity.ValidationState
import com.valsarex.system.utils.log
import com.jalveno.app.base.domain.redux.ReduxReducer

class UpdateReducer : ReduxReducer<ReduxState> {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit
    ): ReduxState {
        // The store must pass an UpdateState here; any other ReduxState throws ClassCastException.
        var newState = state as UpdateState
        when (action) {
            is UpdateAction.SetInitialData -> {
                // Both copies are built from the same values. If an edit goes back to an original
                // value, for example address "a" to "b" and then back to "a", the comparison finds
                // them equal again and the flag returns to false.
                newState = newState.copy(
                    address = newState.address.copy(
                        id = action.id,
                        address = action.address,
                        currency = action.currency,
                        extraId = action.extraId,
                        label = action.label
                    ),
                    initialData = newState.address.copy(
                        id = action.id,
                        address = action.address,
                        currency = action.currency,
                        extraId = action.extraId,
                        label = action.label
                    ),
                    wasInitialDataChanged = false
                )
            }
            is UpdateAction.SetAddress -> {
                // Only address edits reset validationState to None. A validation error therefore
                // stays in place while the currency, extraId or label change.
                val newAddress = newState.address.copy(address = action.address)
                newState = newState.copy(
                    address = newAddress,
                    wasInitialDataChanged = newAddress != newState.initialData,
                    validationState = ValidationState.None
                )
            }
            is UpdateAction.SetCurrency -> {
                val newAddress = newState.address.copy(currency = action.currency)
                newState = newState.copy(address = newAddress, wasInitialDataChanged = newAddress != newState.initialData)
            }
            is UpdateAction.SetExtraId -> {
                val newAddress = newState.address.copy(extraId = action.extraId)
                newState = newState.copy(address = newAddress, wasInitialDataChanged = newAddress != newState.initialData)
            }
            is UpdateAction.SetLabel -> {
                val newAddress = newState.address.copy(label = action.label)
                newState = newState.copy(address = newAddress, wasInitialDataChanged = newAddress != newState.initialData)
            }
            is UpdateAction.UpdateAddress -> {
                // isLoading stays true until UpdateSuccess or ValidationError arrives; the reducer
                // does not perform the save itself.
                newState = newState.copy(isLoading = true)
                sideEffectListener.invoke(UpdateSideEffect.UpdateAddress)
            }
            is UpdateAction.UpdateSuccess -> {
                newState = newState.copy(isLoading = false)
            }
            is UpdateAction.ValidationError -> {
                // Stores the error and ends loading in one step, so the form shows the error
                // without a spinner.
                newState = newState.copy(isLoading = false, validationState = action.errorState)
            }
            is UpdateAction.ClearData -> {
                // Resets to a fresh default state, which drops the baseline as well;
                // SetInitialData is needed before change tracking means anything again.
                newState = UpdateState()
            }
            else -> {}
        }
        // Actions that fall through to the else branch are logged too and return the state
        // unchanged.
        log("address update redux: action = $action")
        log("address update redux: $newState")
        return newState
    }
}
