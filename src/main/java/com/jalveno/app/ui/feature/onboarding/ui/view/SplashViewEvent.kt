/*
 * Defines three splash screen events: a retryable error snackbar, a success snackbar, and hiding
 * an error by its ErrorTag.
 */
package com.jalveno.app.ui.feature.onboarding.ui.view

import com.jalveno.app.base.resources.TextResource

internal sealed interface SplashViewEvent {

    data class ShowRecoverableErrorSnackbar(
        val errorTag: ErrorTag,
        val message: TextResource,
        val onRetry: () -> Unit,
    ) : SplashViewEvent

    data class ShowSuccessSnackbar(
        val message: TextResource,
    ) : SplashViewEvent

    /**
     * Uses the same ErrorTag type as the error snackbar.
     */
    data class HideError(
        val errorTag: ErrorTag,
    ) : SplashViewEvent
}
