/*
 * One-shot commands from the view model to the fragment. Error events carry an ErrorTag, so that a
 * later HideError with the same tag can dismiss the matching snackbar.
 */
package com.jalveno.app.ui.feature.news.bookmarks.ui

import com.jalveno.app.base.resources.TextResource

internal sealed interface NewsBookmarksViewEvent {

    class ShowSuccessMessage(val message: TextResource) : NewsBookmarksViewEvent

    class HideError(val errorTag: ErrorTag) : NewsBookmarksViewEvent

    class ShowUnrecoverableError(val message: TextResource, val errorTag: ErrorTag) : NewsBookmarksViewEvent

    class ShowRecoverableError(
        val message: TextResource,
        val onRetry: () -> Unit,
        val errorTag: ErrorTag,
    ) : NewsBookmarksViewEvent

}
