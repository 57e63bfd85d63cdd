/*
 * Holds everything the login screen draws: the email and password inputs, two buttons, social
 * sign-in, and whether the benefits disclaimer shows.
 */
package com.jalveno.app.ui.feature.auth.ui.login

import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.ui.feature.auth.ui.auth.compose.AuthViaSocialsState

data class LogInViewState(
    val emailState: TextInputState,
    val passwordState: TextInputState,
    val forgotPasswordButtonState: ButtonState,
    val continueButtonState: ButtonState,
    val authViaSocialsState: AuthViaSocialsState,
    val showAccessToBenefitsDisclaimer: Boolean,
) {

    /**
     * The empty companion lets other code declare extension members on LogInViewState.Companion.
     */
    companion object
}
