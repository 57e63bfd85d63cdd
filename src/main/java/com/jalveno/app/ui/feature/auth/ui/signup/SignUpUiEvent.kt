/*
 * Sign-up UI events: an error message, or a link resource id with a base URL.
 */
package com.jalveno.app.ui.feature.auth.ui.signup

sealed interface SignUpUiEvent {
    class ShowError(val message: String) : SignUpUiEvent

    class OpenLink(
        val linkResourceId: Int,
        val websiteBaseUrl: String,
    ) : SignUpUiEvent
}
