/*
 * One-off view events; the fragment answers Success with a snackbar.
 */
package com.jalveno.app.ui.feature.passwordchange.ui

sealed interface PasswordChangeViewEvent {
    object Success : PasswordChangeViewEvent
}
