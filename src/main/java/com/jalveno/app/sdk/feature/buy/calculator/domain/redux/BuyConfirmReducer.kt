/*
 * Reduces the address part of the buy confirmation state and reports address events and validation
 * requests through the side-effect listener. Any change to the address or extra id resets
 * validation to NotValidated. A value that is set again unchanged keeps its current validation.
 * ValidateDestination sets Loading and emits a side effect, and a later DestinationValidated
 * action stores the result. Applying an offer replaces the whole state with a fresh default.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.buy.base.entity.Address
import com.jalveno.app.sdk.api.buy.base.entity.AddressValidationStatus
import com.jalveno.app.sdk.api.buy.base.entity.BuyConfirmState
import com.valsarex.system.utils.log
import com.jalveno.app.base.domain.redux.ReduxReducer

internal class BuyConfirmReducer(
    private val defaultStateProducer: () -> BuyConfirmState,
) : ReduxReducer<ReduxState> {
    fun reduce(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ): BuyConfirmState {
        // The incoming state must be a BuyConfirmState, or the cast throws. Actions with no branch
        // below return it unchanged.
        var localState = state as BuyConfirmState

        // Most branches return early, so the logging at the end runs only for
        // SetDestinationExtraIdRequired and for unmatched actions.
        when (action) {
            is BuyCalculatorAction.ChangeCryptoCurrency -> {
                // Switching crypto currency discards the entered destination. The extra id starts
                // as an empty string for currencies with an extraIdName, and as null otherwise.
                localState = localState.withAddress(
                    Address(
                        extraId = if (action.cryptoCurrency.extraIdName != null) "" else null,
                        isExtraIdRequired = action.cryptoCurrency.extraIdName != null,
                        validation = AddressValidationStatus.NotValidated,
                    )
                )
                return localState
            }
            is BuyConfirmAction.DestinationAddress -> {
                localState = localState.withAddress(
                    localState.address.copy(
                        address = action.address,
                        validation = if (localState.address.address == action.address) {
                            localState.address.validation
                        } else {
                            AddressValidationStatus.NotValidated
                        },
                    )
                )

                // Emitted on every address action, even when the address did not change.
                // oldAddress is read from the original state, not the updated one.
                sideEffectListener(
                    BuyConfirmSideEffect.DestinationAddressChangedEvent(
                        oldAddress = state.address.address,
                        newAddress = localState.address.address,
                    )
                )
                return localState
            }
            is BuyConfirmAction.DestinationExtraId -> {
                localState = localState.withAddress(
                    localState.address.copy(
                        extraId = action.extraId,
                        validation = if (localState.address.extraId == action.extraId) {
                            localState.address.validation
                        } else {
                            AddressValidationStatus.NotValidated
                        },
                    )
                )
                // Unlike an address change, an extra id change emits no event.
                return localState
            }
            is BuyConfirmAction.DestinationAddressAndExtraId -> {
                localState = localState.withAddress(
                    localState.address.copy(
                        address = action.address,
                        extraId = action.extraId,
                        // Re-derived from the extra id only when the action asks for it
                        isExtraIdRequired = if (action.isExtraIdRequired) {
                            !action.extraId.isNullOrBlank()
                        } else {
                            localState.address.isExtraIdRequired
                        },
                        validation = if (localState.address.address == action.address &&
                            localState.address.extraId == action.extraId
                        ) {
                            localState.address.validation
                        } else {
                            AddressValidationStatus.NotValidated
                        },
                    )
                )

                sideEffectListener(
                    BuyConfirmSideEffect.DestinationAddressChangedEvent(
                        oldAddress = state.address.address,
                        newAddress = localState.address.address,
                    )
                )
                return localState
            }
            is BuyConfirmAction.SetDestinationExtraIdRequired -> {
                localState = localState.withAddress(
                    localState.address.copy(
                        isExtraIdRequired = action.isExtraIdRequired,
                        validation = if (
                            localState.address.validation == AddressValidationStatus.ExtraIdInvalid &&
                            !action.isExtraIdRequired
                        ) {
                            AddressValidationStatus.NotValidated
                        } else {
                            localState.address.validation
                        },
                    )
                )
            }
            is BuyConfirmAction.ValidateDestination -> {
                // An empty address is never sent for validation. It is marked NotValidated and no
                // side effect is emitted.
                localState = if (localState.address.address.isEmpty()) {
                    localState.withAddress(
                        localState.address.copy(
                            validation = AddressValidationStatus.NotValidated,
                        )
                    )
                } else {
                    localState.withAddress(
                        localState.address.copy(
                            validation = AddressValidationStatus.Loading,
                        )
                    ).also {
                        // The ValidateDestination side effect is emitted only after the state
                        // already shows Loading.
                        sideEffectListener(BuyConfirmSideEffect.ValidateDestination)
                    }
                }
                return localState
            }
            is BuyConfirmAction.DestinationValidated -> {
                localState = localState.withAddress(
                    localState.address.copy(
                        validation = action.validation,
                    )
                )
                return localState
            }
            is BuyOperationAction.Success -> {
                // After a successful operation the address is replaced by a new Address, with only
                // its validation set explicitly.
                localState = localState.withAddress(
                    Address(
                        validation = AddressValidationStatus.NotValidated,
                    )
                )
                return localState
            }
            is BuyCalculatorAction.ApplyOffer -> {
                // Replaces the whole confirmation state, not only the address.
                localState = defaultStateProducer()
                return localState
            }
        }

        log("BuyConfirmReducer redux: action = $action")
        log("BuyConfirmReducer redux: $localState")

        return localState
    }

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        sideEffectListener: (ReduxSideEffect) -> Unit,
    ): BuyConfirmState = reduce(action, state, sideEffectListener)
}
