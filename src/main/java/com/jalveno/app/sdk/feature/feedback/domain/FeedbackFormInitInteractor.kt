/*
 * Builds the starting feedback form for a chosen rate and hands it to onSuccess from a coroutine
 * in the environment scope. Each call cancels any build still pending from an earlier call.
 */
package com.jalveno.app.sdk.feature.feedback.domain

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormTag
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import com.jalveno.app.sdk.feature.feedback.domain.entity.FeedbackForm
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FeedbackFormInitInteractor @Inject constructor(
    private val envCoroutineScope: EnvCoroutineScope,
    private val feedbackParams: FeedbackParams
) {

    private var job: Job? = null

    operator fun invoke(
        rate: Int,
        onSuccess: (FeedbackForm) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        job?.cancel()
        job = envCoroutineScope.launch {
            // delay is a suspension point, so a second invoke arriving before it resumes cancels
            // this build, and the earlier onSuccess never runs.
            delay(1)

            // create available tags depending on rate
            val availableTags = if (rate == 5) {
                // A rate of exactly 5 yields seven tags, adding High_limits and Easy_to_use.
                listOf(
                    FeedbackFormTag.Transaction_speed,
                    FeedbackFormTag.High_limits,
                    FeedbackFormTag.Rates,
                    FeedbackFormTag.Commission,
                    FeedbackFormTag.Coins_availability,
                    FeedbackFormTag.Easy_to_use,
                    FeedbackFormTag.Support
                )
            } else {
                // Any other rate, including values outside 1 to 5, yields six tags, with Limits in
                // place of High_limits.
                listOf(
                    FeedbackFormTag.Transaction_speed,
                    FeedbackFormTag.Limits,
                    FeedbackFormTag.Rates,
                    FeedbackFormTag.Commission,
                    FeedbackFormTag.Coins_availability,
                    FeedbackFormTag.Support
                )
            }
            // The form starts with no selected tags and an empty comment; transactionId is passed
            // on even when it is null.
            val form = FeedbackForm(
                transactionId = feedbackParams.transactionId,
                rate = rate,
                availableTags = availableTags,
                tags = emptyList(),
                comment = ""
            )
            onSuccess(form)
        }
    }
}
