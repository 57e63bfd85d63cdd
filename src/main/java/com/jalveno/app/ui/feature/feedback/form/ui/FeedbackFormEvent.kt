/*
 * One-shot events that the feedback form view model sends to its fragment.
 */
package com.jalveno.app.ui.feature.feedback.form.ui

sealed interface FeedbackFormEvent {

    data object ShowThanksSnackbar : FeedbackFormEvent
}
