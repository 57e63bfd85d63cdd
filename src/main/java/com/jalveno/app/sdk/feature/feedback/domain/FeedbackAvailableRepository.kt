/*
 * Declares the suspending check of whether feedback can be given for a transaction.
 */
package com.jalveno.app.sdk.feature.feedback.domain

internal interface FeedbackAvailableRepository {

    suspend fun isAvailable(transactionId: String): Boolean
}
