/*
 * Immutable snapshot of the screen's two input fields and Continue button, which
 * PasswordChangeViewModel replaces through copy on each change.
 */
package com.jalveno.app.ui.feature.passwordchange.ui

import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.widget.ratedpassword.PasswordInputState

internal data class PasswordChangeViewState(
    val oldPasswordState: TextInputState,
    val newPasswordState: PasswordInputState,
    val continueButtonState: ButtonState
)
