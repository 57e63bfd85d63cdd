/*
 * Holds one transaction's rating, tags and comment, with the same fields as CreateFeedbackRequest.
 */
package com.jalveno.app.sdk.feature.feedback.data.entity

data class FeedbackFormToSubmit(
    val transactionId: String,
    val rate: Int,
    val tags: List<String>,
    val comment: String,
)
