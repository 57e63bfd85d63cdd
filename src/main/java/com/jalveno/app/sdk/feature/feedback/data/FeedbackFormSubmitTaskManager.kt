/*
 * Schedules the background upload of a feedback form through WorkManager and reports whether that
 * upload is still pending. register and isRegistered both key the work by a unique name built from
 * the same id, so the "feedbackFormSubmit-" prefix must stay identical in both places.
 */
package com.jalveno.app.sdk.feature.feedback.data

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jalveno.app.base.data.workmanager.tasks.TaskManager
import com.jalveno.app.sdk.feature.feedback.data.task.FeedbackFormSubmitWorker
import com.jalveno.app.sdk.feature.feedback.domain.entity.FeedbackForm
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class FeedbackFormSubmitTaskManager @Inject constructor(
    private val context: Context,
) : TaskManager<
        String,
        FeedbackForm> {

    override fun register(id: String, payload: FeedbackForm) {
        OneTimeWorkRequestBuilder<FeedbackFormSubmitWorker>()
            .addTag(id)
            .setInputData(FeedbackFormSubmitWorker.toInputData(payload))
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 120000, TimeUnit.MILLISECONDS)
            .build().apply {
                // With REPLACE, a second register for the same id cancels any pending upload for
                // that id and queues the new form instead, so only the latest payload is sent.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    "feedbackFormSubmit-$id",
                    ExistingWorkPolicy.REPLACE,
                    this
                )
            }
    }

    /**
     * True only when the first WorkInfo of the upload queued for this id is ENQUEUED or RUNNING;
     * none gives false. It waits for WorkManager's answer.
     */
    override fun isRegistered(id: String): Boolean {
        val workInfos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("feedbackFormSubmit-$id").get()
        val workInfo = workInfos.firstOrNull()
        return workInfo != null && (workInfo.state == WorkInfo.State.ENQUEUED || workInfo.state == WorkInfo.State.RUNNING)
    }
}
