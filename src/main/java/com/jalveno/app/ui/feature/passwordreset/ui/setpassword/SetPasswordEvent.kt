/*
 * Declares events sent into the set-password screen; only password-input start exists.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.setpassword

sealed interface SetPasswordEvent {

    object StartPasswordInput : SetPasswordEvent
}
