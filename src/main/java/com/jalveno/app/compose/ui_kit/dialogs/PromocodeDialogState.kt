package com.jalveno.app.compose.ui_kit.dialogs

import com.jalveno.app.compose.ui_kit.inputs.TextInputState

/**
 * None hides the dialog. Data carries the input state and a loading flag that defaults to false.
 */
sealed interface PromocodeDialogState {

    object None : PromocodeDialogState

    data class Data(
        val inputState: TextInputState,
        val isLoading: Boolean = false,
    ) : PromocodeDialogState

}
