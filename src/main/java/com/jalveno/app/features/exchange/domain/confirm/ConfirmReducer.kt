/*
 * Reduces exchange and confirm actions into a new ConfirmState that holds the destination and
 * refund addresses and a transaction-in-progress flag. Each address keeps its own validation
 * status. Editing an address or extra ID resets the status to NotValidated unless the value is
 * unchanged, and explicit validation actions set the status directly. Side effects such as
 * address-change events and the transaction request go to the listener during reduction, before
 * the new state is returned. Changing a coin, a successful transaction and Reset blank the
 * affected addresses using the helpers in ConfirmRedux.
 */
package com.jalveno.app.features.exchange.domain.confirm

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxEffect
import com.jalveno.app.base.domain.redux.ReduxReducer
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.features.exchange.domain.ExchangeAction
import com.jalveno.app.sdk.api.exchange.entity.AddressValidationStatus
import com.jalveno.app.sdk.api.exchange.entity.ConfirmState
import com.valsarex.system.utils.log

/**
 * Works on the shared ReduxState type and returns it unchanged for any action it does not handle.
 */
internal class ConfirmReducer : ReduxReducer<ReduxState> {

    /**
     * Pure apart from the listener calls and logging, and it returns the next state. Listeners are
     * called synchronously, so they fire before the caller sees nextState.
     */
    override fun invoke(
        action: ReduxAction,
        reduxState: ReduxState,
        sideEffectListener: ReduxEffect
    ): ReduxState {
        // The cast assumes this reducer is only given a ConfirmState; any other state type throws
        // ClassCastException here.
        val state = reduxState as ConfirmState
        // Each branch builds a new state with copy or the constructor and never mutates state, so
        // the old values stay readable for the change events below.
        val nextState: ConfirmState = when (action) {
            is ExchangeAction.From.ChangeCoin -> {
                // A new source coin blanks the refund address and takes the new coin's extra ID
                // name, because an address for the old coin no longer applies.
                state.copy(
                    refundAddress = state.refundAddress.clearAddressForCoin(currency = action.currency)
                )
            }
            is ExchangeAction.To.ChangeCoin -> {
                // A new destination coin also blanks the destination address, and then reports the
                // change from the old address to the empty one.
                state.copy(
                    destAddress = state.destAddress.clearAddressForCoin(currency = action.currency),
                ).also {
                    // Runs in also so that it, the new state, is available, and the event holds
                    // the before and after addresses.
                    sideEffectListener(
                        ConfirmSideEffect.DestinationAddressChangedEvent(
                            oldAddress = state.destAddress.address,
                            newAddress = it.destAddress.address,
                        )
                    )
                }
            }
            // Coins are swapped, so the addresses swap places as well
            is ExchangeAction.SwapCoins -> state.copy(
                refundAddress = state.destAddress.copy(),
                destAddress = state.refundAddress.copy(),
            )
            is ConfirmAction.DestinationAddress -> state.copy(
                destAddress = state.destAddress.copy(
                    address = action.address,
                    validation = if (state.destAddress.address == action.address)
                        state.destAddress.validation
                    else
                        AddressValidationStatus.NotValidated,
                ),
            ).also {
                // Fires on every destination edit, even when the text is the same, so old and new
                // may be equal.
                sideEffectListener(
                    ConfirmSideEffect.DestinationAddressChangedEvent(
                        oldAddress = state.destAddress.address,
                        newAddress = it.destAddress.address,
                    )
                )
            }

            is ConfirmAction.DestinationExtraId -> state.copy(
                destAddress = state.destAddress.copy(
                    extraId = action.extraId,
                    validation = if (state.destAddress.extraId == action.extraId)
                        state.destAddress.validation
                    else
                        AddressValidationStatus.NotValidated,
                ),
            )

            is ConfirmAction.SetDestinationExtraIdRequired -> {
                // Turning the extra ID requirement off clears an ExtraIdInvalid status, because
                // that error no longer applies. For example, ExtraIdInvalid with isRequired false
                // becomes NotValidated. Every other combination keeps its status.
                state.copy(
                    destAddress = state.destAddress.copy(
                        isExtraIdRequired = action.isRequired,
                        validation = if (
                            state.destAddress.validation == AddressValidationStatus.ExtraIdInvalid &&
                            action.isRequired.not()
                        ) {
                            AddressValidationStatus.NotValidated
                        } else {
                            state.destAddress.validation
                        }
                    )
                )
            }
            is ConfirmAction.DestinationAddressAndExtraId -> {
                // Sets address and extra ID in one step. A null extraId becomes "" when the old
                // address has an extra ID name, and null otherwise. For example, with extraIdName
                // "Memo" and a null extraId, the stored extraId is "".
                val updatedState = state.copy(
                    destAddress = state.destAddress.copy(
                        address = action.address,
                        extraId = action.extraId ?: if (state.destAddress.extraIdName != null) {
                            ""
                        } else {
                            null
                        },
                        isExtraIdRequired = if (action.isUpdateExtraIdRequired) {
                            // When the action asks for an update, the extra ID counts as required
                            // only if one was given and is not blank: "abc" gives true, while null
                            // or "  " gives false.
                            action.extraId?.isNotBlank() ?: false
                        } else {
                            state.destAddress.isExtraIdRequired
                        },
                        validation = if (
                            state.destAddress.address == action.address &&
                            state.destAddress.extraId == action.extraId
                        ) {
                            state.destAddress.validation
                        } else {
                            AddressValidationStatus.NotValidated
                        },
                    ),
                )
                // apply is used here only to emit the change event from the updated state, and it
                // returns updatedState itself.
                updatedState.apply {
                    sideEffectListener(
                        ConfirmSideEffect.DestinationAddressChangedEvent(
                            oldAddress = state.destAddress.address,
                            newAddress = destAddress.address,
                        )
                    )
                }
            }

            is ConfirmAction.DestinationValidation -> state.copy(
                destAddress = state.destAddress.copy(
                    validation = action.status,
                ),
                transactionCreationInProgress = false,
            )

            is ConfirmAction.RefundAddress -> state.copy(
                refundAddress = state.refundAddress.copy(
                    address = action.address,
                    validation = if (state.refundAddress.address == action.address)
                        state.refundAddress.validation
                    else
                        AddressValidationStatus.NotValidated,
                ),
            )

            is ConfirmAction.RefundExtraId -> state.copy(
                refundAddress = state.refundAddress.copy(
                    extraId = action.extraId,
                    validation = if (state.refundAddress.extraId == action.extraId)
                        state.refundAddress.validation
                    else
                        AddressValidationStatus.NotValidated,
                ),
            )
            is ConfirmAction.SetRefundExtraIdRequired -> {
                state.copy(
                    refundAddress = state.refundAddress.copy(
                        isExtraIdRequired = action.isRequired,
                        validation = if (
                            state.refundAddress.validation == AddressValidationStatus.ExtraIdInvalid &&
                            action.isRequired.not()
                        ) {
                            AddressValidationStatus.NotValidated
                        } else {
                            state.refundAddress.validation
                        }
                    )
                )
            }
            is ConfirmAction.RefundAddressAndExtraId -> {
                // Mirrors DestinationAddressAndExtraId for the refund address, but sends no
                // address-change event.
                state.copy(
                    refundAddress = state.refundAddress.copy(
                        address = action.address,
                        extraId = action.extraId ?: if (
                            state.refundAddress.extraIdName != null
                        ) {
                            ""
                        } else {
                            null
                        },
                        isExtraIdRequired = if (action.isUpdateExtraIdRequired) {
                            action.extraId?.isNotBlank() ?: false
                        } else {
                            state.refundAddress.isExtraIdRequired
                        },
                        validation = if (
                            state.refundAddress.address == action.address &&
                            state.refundAddress.extraId == action.extraId
                        ) {
                            state.refundAddress.validation
                        } else {
                            AddressValidationStatus.NotValidated
                        },
                    ),
                )
            }

            is ConfirmAction.RefundValidation -> state.copy(
                refundAddress = state.refundAddress.copy(
                    validation = action.status,
                ),
                transactionCreationInProgress = false,
            )

            is ConfirmAction.CreateTransactionRequest -> state.copy(
                transactionCreationInProgress = true,
            ).also {
                // Loading is signalled before CreateTransaction. The request carries the new state
                // with transactionCreationInProgress set to true.
                sideEffectListener(ConfirmSideEffect.TransactionCreationLoading)
                // CreateTransaction gets the state with transactionCreationInProgress already
                // true, and it is sent only after the loading signal.
                sideEffectListener(ConfirmSideEffect.CreateTransaction(state = it))
            }

            is ConfirmAction.CreateTransactionSuccess -> {
                // The success event goes out before the addresses are cleared, so listeners
                // receive the new transaction ID while the old state still holds.
                sideEffectListener(ConfirmSideEffect.TransactionCreated(transactionId = action.transactionId))

                // A fresh ConfirmState is built with both addresses blanked and the flag off. Any
                // other constructor parameters take their defaults instead of being copied.
                ConfirmState(
                    destAddress = state.destAddress.clearAddress(),
                    refundAddress = state.refundAddress.clearAddress(),
                    transactionCreationInProgress = false,
                ).also {
                    // Reports the destination change from the used address to the empty one.
                    sideEffectListener(
                        ConfirmSideEffect.DestinationAddressChangedEvent(
                            oldAddress = state.destAddress.address,
                            newAddress = it.destAddress.address,
                        )
                    )
                }
            }

            is ConfirmAction.CreateTransactionError -> {
                // The error message and whether it is recoverable go straight to the listener, and
                // the addresses stay as they were.
                sideEffectListener(
                    ConfirmSideEffect.TransactionCreationError(
                        message = action.errorMessage,
                        isRecoverable = action.isRecoverableError,
                    )
                )
                // Clears only the loading flag, so the user can retry with the same addresses.
                state.copy(transactionCreationInProgress = false)
            }

            is ConfirmAction.Reset -> ConfirmState(
                destAddress = state.destAddress.clearAddress(),
                refundAddress = state.refundAddress.clearAddress(),
                transactionCreationInProgress = false,
            )
            else -> state
        }
        // Logs every action and the state it produced, including actions that left the state
        // unchanged.
        log("Confirm redux: action = $action")
        log("Confirm redux: $nextState")
        return nextState
    }

}
