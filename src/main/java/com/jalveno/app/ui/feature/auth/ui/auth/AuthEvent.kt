/*
 * One-off auth outcomes that AuthFragment shows as snackbars: two successes and an error.
 */
package com.jalveno.app.ui.feature.auth.ui.auth

internal sealed interface AuthEvent {
    object LogInFinished : AuthEvent
    object SignUpFinished : AuthEvent
    class ShowError(val message: String) : AuthEvent
}
