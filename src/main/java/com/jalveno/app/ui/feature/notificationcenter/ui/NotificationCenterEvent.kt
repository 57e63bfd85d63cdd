/*
 * One-off snackbar commands for the fragment, each keyed by an ErrorTag so a later HideError with
 * the same tag dismisses it.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui

import com.jalveno.app.base.resources.TextResource

sealed interface NotificationCenterEvent {
    /**
     * Carries its own retry action, which becomes the snackbar's retry button handler.
     */
    data class ShowRecoverableError(
        val message: TextResource,
        val onRetry: () -> Unit,
        val tag: ErrorTag
    ) : NotificationCenterEvent

    data class ShowUnrecoverableError(
        val message: TextResource,
        val tag: ErrorTag
    ) : NotificationCenterEvent

    data class HideError(val tag: ErrorTag) : NotificationCenterEvent
}
