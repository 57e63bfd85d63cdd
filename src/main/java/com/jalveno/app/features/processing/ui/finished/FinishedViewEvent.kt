/*
 * Lists the one-off events this screen reacts to: a success message, errors shown with or without
 * a retry action, and hiding an error.
 */
package com.jalveno.app.features.processing.ui.finished

import com.jalveno.app.base.resources.TextResource

sealed interface FinishedViewEvent {
    class ShowSuccessMessage(val message: TextResource) : FinishedViewEvent
    class ShowRecoverableError(val message: TextResource, val onRetry: () -> Unit, val tag: ErrorTag) :
        FinishedViewEvent
    class ShowUnrecoverableError(val message: TextResource, val tag: ErrorTag) : FinishedViewEvent
    /**
     * Names the shown error to remove by its tag.
     */
    class HideError(val tag: ErrorTag) : FinishedViewEvent
}
