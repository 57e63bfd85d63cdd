/*
 * One-off screen events: a success snackbar, a retryable error snackbar, and hiding an error
 * matched by its tag.
 */
package com.jalveno.app.ui.feature.alertstarget.ui

import com.jalveno.app.base.resources.TextResource

internal sealed interface TargetAlertEvent {
    data class ShowSuccessSnackbar(val message: TextResource) : TargetAlertEvent

    data class ShowRecoverableErrorSnackbar(
        val errorTag: ErrorTag,
        val message: TextResource,
        val onRetry: () -> Unit,
    ) : TargetAlertEvent

    data class HideError(val errorTag: ErrorTag) : TargetAlertEvent
}
