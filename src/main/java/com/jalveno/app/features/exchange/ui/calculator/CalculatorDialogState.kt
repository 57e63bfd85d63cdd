/*
 * Lists the dialogs the calculator can show, where None means no dialog.
 */
package com.jalveno.app.features.exchange.ui.calculator

sealed interface CalculatorDialogState {
    data object None : CalculatorDialogState
    data object EnableNotifications : CalculatorDialogState
}
