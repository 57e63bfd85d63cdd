/*
 * Holds the screen states the confirm-registration UI renders. Each subclass fixes the shared
 * fields: Idle has empty texts, InProgress sets loading, and both error states require a button
 * label.
 */
package com.jalveno.app.ui.feature.confirmregistration.ui

import com.jalveno.app.base.resources.TextResource

sealed class ConfirmRegistrationViewState(
    val title: TextResource,
    val text: TextResource,
    val actionButtonText: TextResource? = null,
    val loading: Boolean = false
) {

    class Idle : ConfirmRegistrationViewState(title = TextResource.EMPTY, text = TextResource.EMPTY)

    class InProgress(
        title: TextResource,
        text: TextResource
    ) : ConfirmRegistrationViewState(title, text, loading = true)

    class Error(
        title: TextResource,
        text: TextResource,
        actionButtonText: TextResource
    ) : ConfirmRegistrationViewState(title, text, actionButtonText)

    /**
     * Holds the same fields as Error. Only the type differs, and the ViewModel retries on this one
     * instead of exiting.
     */
    class ErrorCanRetry(
        title: TextResource,
        text: TextResource,
        actionButtonText: TextResource
    ) : ConfirmRegistrationViewState(title, text, actionButtonText)

}
