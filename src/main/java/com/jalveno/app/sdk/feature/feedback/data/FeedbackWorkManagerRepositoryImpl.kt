/*
 * Bridges the domain feedback queue to a TaskManager, using the form's transaction id as the task
 * key both when enqueueing and when checking for active work.
 */
package com.jalveno.app.sdk.feature.feedback.data

import com.jalveno.app.base.data.workmanager.tasks.TaskManager
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackWorkManagerRepository
import com.jalveno.app.sdk.feature.feedback.domain.entity.FeedbackForm
import javax.inject.Inject

internal class FeedbackWorkManagerRepositoryImpl @Inject constructor(
    private val taskManager: TaskManager<String, FeedbackForm>,
) : FeedbackWorkManagerRepository {
    override suspend fun enqueue(form: FeedbackForm) {
        // A form without a transaction id has no key to queue under, so it is dropped without an
        // error.
        val transactionId = form.transactionId ?: return
        taskManager.register(transactionId, form)
    }

    override suspend fun hasActiveWorker(transactionId: String) =
        taskManager.isRegistered(transactionId)
}
