/*
 * Immutable snapshot of what the sign-up screen draws: the email input, the continue button's
 * title and state, the social sign-in button, the updates checkbox value and which top disclaimer
 * to show.
 */
package com.jalveno.app.ui.feature.auth.ui.signup

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthViaSocialsState

data class SignUpViewState(
    val inputState: TextInputState,
    val titleText: TextResource,
    val buttonState: ButtonState,
    val googleButtonState: AuthViaSocialsState,
    val canSend: Boolean,
    val showAccessToBenefitsDisclaimer: Boolean,
) {
    companion object
}
