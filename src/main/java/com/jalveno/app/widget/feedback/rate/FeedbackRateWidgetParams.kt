package com.jalveno.app.widget.feedback.rate

/** The transaction that the rating is about (the feedback feature's key). */
data class FeedbackRateWidgetParams(
    val transactionId: String,
)
