/*
 * One-off events that the rating view model sends to its UI.
 */
package com.jalveno.app.widget.feedback.rate.ui

internal sealed interface FeedbackRateEvent {

    object PositiveFeedbackLeft : FeedbackRateEvent
}
