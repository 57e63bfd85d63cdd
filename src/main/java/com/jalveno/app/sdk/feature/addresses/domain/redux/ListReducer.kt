/*
 * Drives the address list through six ListState shapes that pair having data or none with idle,
 * loading or error. Refresh always requests a load through the side-effect listener, and
 * RefreshIfEmpty requests one only when nothing is held or loading. Creation, update and deletion
 * results edit the held list through the ListRedux helpers, but the None states ignore them.
 * RestoreInitialState delegates to the injected factory.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.addresses.entity.ListState
import com.valsarex.system.utils.log

/**
 * Called afresh on each RestoreInitialState, so the reducer never stores the initial state itself.
 */
internal class ListReducer(private val produceInitialState: () -> ListState) :
    (ReduxAction, ReduxState, (ReduxSideEffect) -> Unit) -> ReduxState {
    /**
     * Throws ClassCastException if the state is not a ListState.
     */
    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ) = reduce(action, state as ListState, sideEffectListener)

    private fun reduce(
        action: ReduxAction,
        state: ListState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ): ReduxState {
        // LoadSuccess replaces any state with Data, even one that was not loading. LoadError keeps
        // addresses only from DataAndLoading; from any other state the list is dropped, Data
        // included, so Data([a, b]) plus an error becomes NoneAndError(error).
        val newState = when (action) {
            is ListAction.Refresh -> {
                // Requested even when a load is already running, so Refresh during NoneAndLoading
                // asks for a second load; the state keeps any addresses and moves to its loading
                // form.
                sideEffectListener(ListSideEffect.LoadAddresses)
                when (state) {
                    is ListState.None -> ListState.NoneAndLoading
                    is ListState.NoneAndError -> ListState.NoneAndLoading
                    is ListState.NoneAndLoading -> ListState.NoneAndLoading
                    is ListState.Data -> ListState.DataAndLoading(state.addresses)
                    is ListState.DataAndError -> ListState.DataAndLoading(state.addresses)
                    is ListState.DataAndLoading -> ListState.DataAndLoading(state.addresses)
                }
            }

            is ListAction.RefreshIfEmpty -> {
                // A state that already holds data or is loading sends no request, so repeated
                // RefreshIfEmpty during NoneAndLoading starts only one load.
                val needToLoad = state is ListState.None || state is ListState.NoneAndError
                val newState = when {
                    state is ListState.None -> ListState.NoneAndLoading
                    state is ListState.NoneAndError -> ListState.NoneAndLoading
                    else -> state
                }
                if (needToLoad) {
                    sideEffectListener(ListSideEffect.LoadAddresses)
                }
                newState
            }

            is ListAction.LoadSuccess -> ListState.Data(action.addresses)

            is ListAction.LoadError -> when (state) {
                is ListState.DataAndLoading -> ListState.DataAndError(state.addresses, action.error)
                is ListState.NoneAndLoading -> ListState.NoneAndError(action.error)
                else -> ListState.NoneAndError(action.error)
            }

            is ListAction.AddressCreationSuccess -> when (state) {
                is ListState.Data -> ListState.Data(addAddress(state.addresses, action.address))
                is ListState.DataAndError -> ListState.DataAndError(
                    addAddress(state.addresses, action.address),
                    state.error
                )

                is ListState.DataAndLoading -> ListState.DataAndLoading(
                    addAddress(
                        state.addresses,
                        action.address
                    )
                )

                is ListState.None -> state
                is ListState.NoneAndError -> state
                is ListState.NoneAndLoading -> state
            }

            is ListAction.AddressUpdateSuccess -> when (state) {
                is ListState.Data -> ListState.Data(updateAddress(state.addresses, action.address))
                is ListState.DataAndError -> ListState.DataAndError(
                    updateAddress(state.addresses, action.address),
                    state.error
                )

                is ListState.DataAndLoading -> ListState.DataAndLoading(
                    updateAddress(
                        state.addresses,
                        action.address
                    )
                )

                is ListState.None -> state
                is ListState.NoneAndError -> state
                is ListState.NoneAndLoading -> state
            }

            is ListAction.AddressDeletionSuccess -> when (state) {
                is ListState.Data -> ListState.Data(removeAddress(state.addresses, action.id))
                is ListState.DataAndError -> ListState.DataAndError(
                    removeAddress(state.addresses, action.id),
                    state.error
                )

                is ListState.DataAndLoading -> ListState.DataAndLoading(
                    removeAddress(state.addresses, action.id)
                )

                is ListState.None -> state
                is ListState.NoneAndError -> state
                is ListState.NoneAndLoading -> state
            }

            is ListAction.RestoreInitialState -> produceInitialState()

            else -> state
        }

        log("list redux: action = $action")
        log("list redux: $newState")

        return newState
    }
}
