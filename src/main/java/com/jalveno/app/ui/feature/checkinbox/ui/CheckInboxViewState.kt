/*
 * Holds the screen's description, the email address and the resend button state.
 */
package com.jalveno.app.ui.feature.checkinbox.ui

import com.jalveno.app.base.resources.TextResource

data class CheckInboxViewState(
    val description: TextResource,
    val email: String,
    val textButtonState: TextButtonState,
)
