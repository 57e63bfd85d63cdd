/*
 * One-off events the welcome screen reacts to: show a snackbar with a retry action for a tagged
 * error, or hide the error with that tag.
 */
package com.jalveno.app.ui.feature.welcome.ui

import com.jalveno.app.base.resources.TextResource

sealed interface WelcomeViewEvent {
    data class ShowRecoverableErrorSnackbar(
        val errorTag: ErrorTag,
        val message: TextResource,
        val onRetry: () -> Unit,
    ) : WelcomeViewEvent

    data class HideError(
        val errorTag: ErrorTag,
    ) : WelcomeViewEvent
}
