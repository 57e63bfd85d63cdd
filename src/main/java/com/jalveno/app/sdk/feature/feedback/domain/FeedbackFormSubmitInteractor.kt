/*
 * Turns a filled-in form state into a FeedbackForm and enqueues it through the work manager
 * repository from a coroutine in the environment scope, and each call cancels the previous
 * submission job. A missing transactionId reports success without enqueueing anything. Otherwise
 * the email may be appended to the comment, a low rate dismisses the rate-us prompt, and the
 * result of enqueue picks onSuccess or onError.
 */
package com.jalveno.app.sdk.feature.feedback.domain

import android.util.Log
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormState
import com.jalveno.app.sdk.feature.feedback.di.LogTagName
import com.jalveno.app.sdk.feature.feedback.domain.entity.FeedbackForm
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class FeedbackFormSubmitInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val envCoroutineScope: EnvCoroutineScope,
    private val feedbackWorkManagerRepository: FeedbackWorkManagerRepository,
    private val rateUsFeature: RateUsFeature
) {

    private var job: Job? = null

    operator fun invoke(
        formState: FeedbackFormState.Form,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        job?.cancel()
        job = envCoroutineScope.launch {
            // skip if transactionId was not provided
            val transactionId = formState.transactionId
            // This path touches neither the rate-us prompt nor the work manager.
            if (transactionId == null) {
                // success callback returned
                Log.d(
                    logTag,
                    "Feedback form submission is skipped due to not provided transactionId"
                )
                onSuccess()
                return@launch
            }
            try {
                // append email to the end of comment
                val email = formState.email
                // Example: comment "Too slow" with address "x@y" gives "Too slow *** x@y". A
                // invalid or blank address leaves the comment unchanged.
                val comment = if (email.isValid && email.value.isNotBlank()) {
                    "${formState.comment} *** ${email.value}"
                } else {
                    formState.comment
                }
                val form = FeedbackForm(
                    transactionId = formState.transactionId,
                    rate = formState.rate,
                    // create new lists from existing ones
                    availableTags = formState.availableTags.toList(),
                    tags = formState.selectedTags.toList(),
                    comment = comment
                )

                // dismiss rate-us form if rate-value is under or is equal to a 4
                if (form.rate <= 4) {
                    // Rates 1 to 4 dismiss the prompt, while 5 keeps it. Dismissal happens before
                    // enqueue, so the prompt stays dismissed even if enqueue then fails.
                    rateUsFeature.dismiss()
                }

                feedbackWorkManagerRepository.enqueue(form)
                Log.d(
                    logTag,
                    "Successfully enqueued feedback form submit worker for transaction with id: ${formState.transactionId}"
                )
                onSuccess()
            } catch (e: Throwable) {
                // Catching Throwable also catches CancellationException, so a submission cancelled
                // by a later invoke while suspended in enqueue reports onError here.
                Log.e(
                    logTag,
                    "Error on enqueueing feedback form submit worker for transaction with id: ${formState.transactionId}.",
                    e
                )
                onError(e)
            }
        }
    }
}
