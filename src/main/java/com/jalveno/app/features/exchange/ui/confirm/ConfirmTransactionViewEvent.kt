/*
 * One-off events for the confirm screen that either show an error, with or without a retry action,
 * or hide one.
 */
package com.jalveno.app.features.exchange.ui.confirm

import com.jalveno.app.base.resources.TextResource

sealed interface ConfirmTransactionViewEvent {
    /**
     * Carries only an ErrorTag, which names the error to hide.
     */
    class HideError(val tag: ErrorTag) : ConfirmTransactionViewEvent

    class ShowUnrecoverableError(
        val message: TextResource,
        val tag: ErrorTag
    ) : ConfirmTransactionViewEvent

    class ShowRecoverableError(
        val message: TextResource,
        val onRetry: () -> Unit,
        val tag: ErrorTag
    ) : ConfirmTransactionViewEvent
}
