/*
 * Immutable state for the request-email screen: the email input's state and the continue button's
 * state with its label.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.requestemail

import com.jalveno.app.compose.ui_kit.inputs.TextInputState

internal data class RequestEmailViewState(
    val emailState: TextInputState,
    val continueButtonState: ContinueButtonState,
)
