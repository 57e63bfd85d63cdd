/*
 * Decides whether to offer the feedback form for the transaction in FeedbackParams and reports the
 * answer through one of four callbacks. Each call cancels the previous check and launches a new
 * one in the environment scope. A missing transactionId or an active submit worker leads straight
 * to onUnavailable before the repository is asked. Otherwise the repository's answer picks
 * onAvailable or onUnavailable.
 */
package com.jalveno.app.sdk.feature.feedback.domain

import android.util.Log
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import com.jalveno.app.sdk.feature.feedback.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class FeedbackCheckAvailableInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val envCoroutineScope: EnvCoroutineScope,
    private val feedbackAvailableRepository: FeedbackAvailableRepository,
    private val feedbackWorkManagerRepository: FeedbackWorkManagerRepository,
    private val feedbackParams: FeedbackParams
) {

    /**
     * Holds the latest launched check so that the next invoke can cancel it.
     */
    private var job: Job? = null

    operator fun invoke(
        onAvailable: () -> Unit,
        onUnavailable: () -> Unit,
        onError: (Throwable) -> Unit,
        onCancelled: () -> Unit
    ) {
        // If the earlier check is suspended in isAvailable, cancelling it makes that call throw,
        // so the earlier caller's own onCancelled runs.
        job?.cancel()
        job = envCoroutineScope.launch {
            // skip if transactionId was not provided
            val transactionId = feedbackParams.transactionId
            if (transactionId == null) {
                // indicate unavailable
                Log.d(logTag, "Feedback is unavailable since transactionId was not provided")
                onUnavailable()
                return@launch
            }
            // skip if active worker was found for transactionId
            val hasActiveWorker = feedbackWorkManagerRepository.hasActiveWorker(transactionId)
            if (hasActiveWorker) {
                Log.d(
                    logTag,
                    "Found active feedback form submit worker for transaction with id: ${feedbackParams.transactionId}"
                )
                // indicate unavailable, since worker was found for transactionId
                onUnavailable()
                return@launch
            }
            // Only the repository call is guarded here: failures in hasActiveWorker happen outside
            // this try and reach neither onError nor onCancelled.
            try {
                if (feedbackAvailableRepository.isAvailable(transactionId)) {
                    Log.d(
                        logTag,
                        "Feedback form is available for transaction with id: ${feedbackParams.transactionId}"
                    )
                    onAvailable()
                } else {
                    Log.d(
                        logTag,
                        "Feedback form is unavailable for transaction with id: ${feedbackParams.transactionId}"
                    )
                    onUnavailable()
                }
            } catch (e: CancellationException) {
                onCancelled()
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }
}
