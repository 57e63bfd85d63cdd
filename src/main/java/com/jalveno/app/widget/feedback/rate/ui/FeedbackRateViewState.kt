package com.jalveno.app.widget.feedback.rate.ui

/** Available: the stars, [rate] of them lit (0: none chosen yet); Unavailable: the caller's content instead. */
sealed interface FeedbackRateViewState {
    data class Available(val rate: Int) : FeedbackRateViewState
    data object Unavailable : FeedbackRateViewState
}
