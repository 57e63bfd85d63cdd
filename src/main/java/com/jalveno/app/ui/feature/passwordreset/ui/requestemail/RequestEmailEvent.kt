/*
 * One-off events for the request-email screen; only ShowRecoverableError carries data, its message
 * text.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.requestemail

internal sealed interface RequestEmailEvent {

    data object StartEmailInput : RequestEmailEvent

    class ShowRecoverableError(
        val message: String
    ): RequestEmailEvent
}
