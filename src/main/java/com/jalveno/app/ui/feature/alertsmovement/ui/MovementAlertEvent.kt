/*
 * Lists one-off events the movement alert screen emits. They open the frequency or ruler bottom
 * sheets, show success or retryable error snackbars, or hide an error. A HideError and the error
 * snackbar it refers to are matched by ErrorTag.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui

import com.jalveno.app.base.resources.TextResource

sealed interface MovementAlertEvent {
    data object ShowFrequencyChoiceBottomSheet : MovementAlertEvent
    data object ShowRulerBottomSheet : MovementAlertEvent
    data class ShowSuccessSnackbar(val message: TextResource) : MovementAlertEvent
    /**
     * onRetry is a lambda, so equality of this data class compares it by reference.
     */
    data class ShowRecoverableErrorSnackbar(val errorTag: ErrorTag, val message: TextResource, val onRetry: () -> Unit) : MovementAlertEvent
    data class HideError(val errorTag: ErrorTag) : MovementAlertEvent
}
