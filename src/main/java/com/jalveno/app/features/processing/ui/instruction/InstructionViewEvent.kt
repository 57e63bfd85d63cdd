/*
 * One-off events for the instruction screen: a success message, an error that cannot be retried,
 * an error with a retry callback, and hiding an error.
 */
package com.jalveno.app.features.processing.ui.instruction

import com.jalveno.app.base.resources.TextResource

sealed interface InstructionViewEvent {
    class ShowSuccessMessage(val message: TextResource) : InstructionViewEvent
    /**
     * The tag identifies this error, so a later HideError with the same tag can target it.
     */
    class ShowUnrecoverableError(val message: TextResource, val tag: ErrorTag) : InstructionViewEvent
    class ShowRecoverableError(val message: TextResource, val onRetry: () -> Unit, val tag: ErrorTag) : InstructionViewEvent
    class HideError(val tag: ErrorTag) : InstructionViewEvent
}
