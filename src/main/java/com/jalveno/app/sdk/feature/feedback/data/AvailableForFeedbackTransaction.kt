/*
 * Holds whether one transaction, by id, can still receive feedback.
 */
package com.jalveno.app.sdk.feature.feedback.data

data class AvailableForFeedbackTransaction(
    val transactionId: String,
    val isAvailable: Boolean,
)
