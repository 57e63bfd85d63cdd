/*
 * Submits a feedback form in the background through WorkManager. toInputData flattens a
 * FeedbackForm into Data under four string keys, and doWork reads the same keys back, rebuilds a
 * FeedbackFormToSubmit and hands it to the repository, retrying on any exception up to a fixed
 * cap. getForegroundInfo supplies the ongoing notification WorkManager needs if the work runs in
 * the foreground. The PARAM_ keys are the only link between enqueueing and running, so both sides
 * must change together.
 */
package com.jalveno.app.sdk.feature.feedback.data.task

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.sdk.feature.feedback.R
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormTag
import com.jalveno.app.sdk.feature.feedback.data.FeedbackSubmitRepository
import com.jalveno.app.sdk.feature.feedback.data.entity.FeedbackFormToSubmit
import com.jalveno.app.sdk.feature.feedback.di.LogTagName
import com.jalveno.app.sdk.feature.feedback.domain.entity.FeedbackForm
import javax.inject.Inject

internal class FeedbackFormSubmitWorker @Inject constructor(
    workerParams: WorkerParameters,
    @LogTagName private val logTag: String,
    private val context: Context,
    private val resourceReader: ResourceReader,
    private val submitRepository: FeedbackSubmitRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val transactionId = inputData.getString(PARAM_TRANSACTION_ID)
        // -1 marks a missing rate, so a form stored with rate -1 is treated as missing and fails.
        val rate = inputData.getInt(PARAM_RATE, -1)
        val comment = inputData.getString(PARAM_COMMENT)
        val tags = inputData.getStringArray(PARAM_TAGS)

        // Missing input can't improve on a rerun, so this returns failure at once instead of
        // retrying.
        if (transactionId == null || rate == -1 || comment == null || tags == null) {
            return Result.failure()
        }

        return try {
            val formToSubmit = FeedbackFormToSubmit(
                transactionId = transactionId,
                rate = rate,
                tags = tags.toList(),
                comment = comment
            )
            // Any exception thrown here, not only network errors, leads to the retry decision
            // below.
            submitRepository.submit(formToSubmit)

            Log.i(logTag, "Successfully sent feedback form via worker. Transaction id: $transactionId")
            Result.success()
        } catch (e: Exception) {
            Log.e(logTag, "Error on sending feedback form via worker. Attempt: $runAttemptCount", e)
            // Retry until the attempt limit is reached, then give up
            if (runAttemptCount + 1 < MAX_ATTEMPTS) {
                // runAttemptCount starts at 0, so runs 0 through 8 retry and the tenth run (count
                // 9) returns failure, giving at most ten runs in all.
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    /**
     * Every submission uses the same notification id, so a newer foreground notification replaces
     * the previous one rather than stacking.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notificationId = ID
        val notificationTitle = resourceReader.getString(R.string.cs_feedback_form_submit)

        val notification = androidx.core.app.NotificationCompat
            .Builder(context, com.jalveno.app.sdk.api.notifications.channels.entity.NotificationChannel.BackgroundOperations.id)
            .setSmallIcon(R.drawable.cs_ic_background_process_notification)
            .setColor(resourceReader.getColor(R.color.cs_accent))
            .setContentTitle(notificationTitle)
            .setProgress(notificationId, 0, true)
            .setOngoing(true)
            .build()

        return ForegroundInfo(notificationId, notification)
    }

    companion object {

        private const val MAX_ATTEMPTS = 10
        private const val ID = 100

        private const val PARAM_TRANSACTION_ID = "transactionId"
        private const val PARAM_RATE = "rate"
        private const val PARAM_COMMENT = "comment"
        private const val PARAM_TAGS = "tags"

        /**
         * Produces the Data that doWork expects; tags are stored as readable labels, so the
         * repository receives labels such as "Easy to use" and not enum names.
         */
        fun toInputData(form: FeedbackForm): Data {
            return workDataOf(
                PARAM_TRANSACTION_ID to form.transactionId,
                PARAM_RATE to form.rate,
                PARAM_COMMENT to form.comment,
                PARAM_TAGS to form.tags.map { tag ->
                    when (tag) {
                        // The when has no else branch, so a new FeedbackFormTag value needs a case
                        // here before this compiles.
                        FeedbackFormTag.Transaction_speed -> "Transaction speed"
                        FeedbackFormTag.High_limits -> "High limits"
                        FeedbackFormTag.Rates -> "Rates"
                        FeedbackFormTag.Commission -> "Commission"
                        FeedbackFormTag.Coins_availability -> "Coins availability"
                        FeedbackFormTag.Easy_to_use -> "Easy to use"
                        FeedbackFormTag.Support -> "Support"
                        FeedbackFormTag.Limits -> "Limits"
                    }
                }.toTypedArray()
            )
        }

    }

}
