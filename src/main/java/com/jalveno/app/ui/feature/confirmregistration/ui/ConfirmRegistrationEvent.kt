package com.jalveno.app.ui.feature.confirmregistration.ui

import com.jalveno.app.base.resources.TextResource

/**
 * One-off messages of the confirm registration screen: a snackbar on success, a toast on error.
 */
internal sealed interface ConfirmRegistrationEvent {
    class ShowCongratulations(val text: TextResource) : ConfirmRegistrationEvent
    class Error(val text: TextResource) : ConfirmRegistrationEvent
}
