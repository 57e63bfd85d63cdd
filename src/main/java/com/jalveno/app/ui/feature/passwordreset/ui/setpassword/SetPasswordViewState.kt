/*
 * Models the set-password screen as four states, and each state supplies the continue button's
 * state and the password input's state that the screen renders. Idle takes both values from its
 * caller. Loading, Error and RecoverableError build them from a button label, so callers only
 * choose the state type and the text.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.setpassword

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.widget.ratedpassword.PasswordInputState

sealed class SetPasswordViewState(
    open val continueButtonState: ContinueButtonState,
    open val passwordState: PasswordInputState,
) {
    /**
     * Idle is the only state where the caller supplies both the password input state and the
     * button state, so its button may take any ButtonState.
     */
    data class Idle(
        override val passwordState: PasswordInputState,
        override val continueButtonState: ContinueButtonState,
    ) : SetPasswordViewState(continueButtonState = continueButtonState, passwordState = passwordState)

    /** idle but you cant press the button*/
    data class Loading(
        val buttonText: TextResource,
    ) : SetPasswordViewState(
        continueButtonState = ContinueButtonState(state = ButtonState.LOADING, text = buttonText),
        passwordState = PasswordInputState(false),
    )

    /**
     * Error and RecoverableError build identical button and password states, so only the subtype
     * tells them apart. Both put the button in IDLE, unlike the LOADING button of Loading.
     */
    data class Error(
        val description: ErrorDescription,
        val buttonText: TextResource,
    ) : SetPasswordViewState(
        continueButtonState = ContinueButtonState(state = ButtonState.IDLE, text = buttonText),
        passwordState = PasswordInputState(),
    )

    data class RecoverableError(
        val description: ErrorDescription,
        val buttonText: TextResource,
    ) : SetPasswordViewState(
        continueButtonState = ContinueButtonState(state = ButtonState.IDLE, text = buttonText),
        passwordState = PasswordInputState(),
    )
}
