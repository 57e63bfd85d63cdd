/*
 * Models which account dialog is shown. None means no dialog, logout has confirm and progress
 * states, and deletion adds password input and success states.
 */
package com.jalveno.app.features.settings.ui.account

import com.jalveno.app.compose.ui_kit.inputs.TextInputState

sealed interface AccountDialogState {
    data object None : AccountDialogState
    data object ShowLogoutDialog : AccountDialogState
    data object ShowLogoutProgressDialog : AccountDialogState
    data object ShowDeletionDialog : AccountDialogState
    data object ShowDeletionProgressDialog : AccountDialogState
    /**
     * The only variant that carries data: the password field's input state.
     */
    data class ShowDeletionPasswordInputDialog(val passwordState: TextInputState) : AccountDialogState

    data object ShowDeletionSuccessDialog : AccountDialogState
}
