/*
 * Screen event type whose only case, Error, carries a message string.
 */
package com.jalveno.app.ui.feature.passwordchange.ui

sealed interface PasswordChangeUiEvent {
    class Error(val message: String) : PasswordChangeUiEvent
}
