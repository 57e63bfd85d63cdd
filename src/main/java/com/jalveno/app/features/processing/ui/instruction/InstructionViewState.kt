/*
 * State of the instruction screen: either a Data snapshot or NotSupported with no fields. Data
 * bundles the amount text with the payment address, timer, details and addresses sub-states, plus
 * one visibility flag.
 */
package com.jalveno.app.features.processing.ui.instruction

import com.jalveno.app.compose.feature.transactions.TransactionDetailsState
import com.jalveno.app.features.processing.ui.instruction.compose.InstructionTimerState
import com.jalveno.app.features.processing.ui.instruction.compose.PaymentAddressState
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddressesState

sealed interface InstructionViewState {
    /**
     * Data is a data class, so equality compares every field.
     */
    data class Data(
        val amountFromString: String,
        val paymentAddressState: PaymentAddressState,
        val timerState: InstructionTimerState,
        val detailsState: TransactionDetailsState,
        val addressesState: TransactionAddressesState,
        val isIdkwtdVisible: Boolean,
    ) : InstructionViewState

    /**
     * As an object, NotSupported is one shared instance and always compares equal to itself.
     */
    object NotSupported : InstructionViewState
}
