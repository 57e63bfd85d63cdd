/*
 * Enqueues feedback forms for background submission and reports whether a transaction's submission
 * is still active.
 */
package com.jalveno.app.sdk.feature.feedback.domain

import com.jalveno.app.sdk.feature.feedback.domain.entity.FeedbackForm

internal interface FeedbackWorkManagerRepository {

    suspend fun enqueue(form: FeedbackForm)

    suspend fun hasActiveWorker(transactionId: String): Boolean
}
