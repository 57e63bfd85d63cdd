package com.jalveno.app.sdk.feature.feedback.api

/**
 * What a feedback feature is created for: the transaction the feedback is about, if any.
 */
data class FeedbackParams(
    val transactionId: String?,
)
