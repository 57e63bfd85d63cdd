/*
 * Folds address-creation actions into a CreationState, editing the draft address one field at a
 * time. CreateAddress hands the actual creation to whatever listens on the side-effect listener.
 * CreationSuccess and ClearData reset to a fresh CreationState that keeps only type, while
 * ValidationError clears isLoading and stores the reported state.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.addresses.entity.CreationState
import com.jalveno.app.sdk.api.addresses.entity.ValidationState
import com.valsarex.system.utils.log

internal class CreationReducer : (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {
    /**
     * The state is cast with as, so any state that is not a CreationState throws
     * ClassCastException.
     */
    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ) = reduce(action, state as CreationState, sideEffectListener)

    private fun reduce(
        action: ReduxAction,
        state: CreationState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ): ReduxState {
        // SetInitialData fills address, currency and extraId together while keeping label, locks
        // currency changes and sets isSavingFromRecent. Only SetAddress resets validationState to
        // None, so editing other fields keeps an earlier error. Unknown actions return the state
        // unchanged.
        val newState = when (action) {
            is CreationAction.SetInitialData ->
                state.copy(
                    address = state.address.copy(
                        address = action.address,
                        currency = action.currency,
                        extraId = action.extraId
                    ),
                    canChangeCurrency = false,
                    isSavingFromRecent = true
                )

            is CreationAction.SetAddress ->
                state.copy(
                    address = state.address.copy(address = action.address),
                    validationState = ValidationState.None
                )

            is CreationAction.SetCurrency ->
                state.copy(address = state.address.copy(currency = action.currency))

            is CreationAction.SetExtraId ->
                state.copy(address = state.address.copy(extraId = action.extraId))

            is CreationAction.SetLabel ->
                state.copy(address = state.address.copy(label = action.label))

            is CreationAction.CreateAddress -> {
                // The side effect fires synchronously inside the reducer, before the loading state
                // below is returned.
                sideEffectListener(CreationSideEffect.CreateAddress)
                state.copy(
                    isLoading = true
                )
            }

            is CreationAction.CreationSuccess ->
                CreationState(type = state.type)

            is CreationAction.ValidationError ->
                state.copy(
                    isLoading = false,
                    validationState = action.validationState
                )

            is CreationAction.ClearData ->
                CreationState(type = state.type)

            else -> state
        }

        // Logging runs after every action, including unknown ones.
        log("address creation redux: action = $action")
        log("address creation redux: $newState")

        return newState
    }
}
