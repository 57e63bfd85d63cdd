/*
 * One-off events for the history screen: success messages, optionally with an action button, and
 * retryable or unrecoverable errors, each tagged so a HideError can dismiss them.
 */
package com.jalveno.app.features.history.ui.history

import com.jalveno.app.base.resources.TextResource

sealed interface HistoryViewEvent {

    class ShowSuccessMessage(val message: TextResource) : HistoryViewEvent

    class ShowSuccessMessageWithButton(
        val message: TextResource,
        val buttonText: TextResource,
        val onButtonClick: () -> Unit
    ) : HistoryViewEvent

    class ShowRecoverableError(
        val message: TextResource,
        val onRetry: () -> Unit,
        val tag: ErrorTag
    ) : HistoryViewEvent

    class ShowUnrecoverableError(
        val message: TextResource,
        val tag: ErrorTag
    ) : HistoryViewEvent

    /**
     * Dismisses the shown error carrying this tag.
     */
    class HideError(val tag: ErrorTag) : HistoryViewEvent
}
