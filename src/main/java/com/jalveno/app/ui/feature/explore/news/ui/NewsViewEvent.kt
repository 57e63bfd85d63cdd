package com.jalveno.app.ui.feature.explore.news.ui

import com.jalveno.app.base.resources.TextResource

/**
 * These are one-off commands from the view model, rendered by NewsFragment. The error variants
 * carry an ErrorTag, so a HideError with an equal tag dismisses them.
 */
sealed interface NewsViewEvent {

    class ShowSuccessMessage(
        val message: TextResource,
    ) : NewsViewEvent

    class ShowRecoverableError(
        val message: TextResource,
        val onRetry: () -> Unit,
        val tag: ErrorTag,
    ) : NewsViewEvent

    class ShowUnrecoverableError(
        val message: TextResource,
        val tag: ErrorTag,
    ) : NewsViewEvent

    class HideError(
        val tag: ErrorTag
    ) : NewsViewEvent
}
