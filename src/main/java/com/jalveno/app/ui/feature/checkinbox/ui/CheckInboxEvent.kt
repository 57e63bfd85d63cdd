/*
 * One-off screen events: show an error message, or open email.
 */
package com.jalveno.app.ui.feature.checkinbox.ui

sealed interface CheckInboxEvent {

    class ShowError(val message: String) : CheckInboxEvent

    data object OpenEmail : CheckInboxEvent
}
