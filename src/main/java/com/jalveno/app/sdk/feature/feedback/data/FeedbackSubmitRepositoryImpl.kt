/*
 * Sends a finished feedback form to the feedback API and turns the reply into a plain success
 * flag. The request runs inside baseErrorWrapper with the injected CriticalErrorHandler, on the
 * dispatcher from dispatchers.unconfinedDispatcher().
 */
package com.jalveno.app.sdk.feature.feedback.data

import com.jalveno.app.base.data.network.response.convert.unwrapData
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.feature.feedback.data.entity.FeedbackFormToSubmit
import com.jalveno.app.sdk.feature.feedback.data.network.FeedbackApi
import com.jalveno.app.sdk.feature.feedback.data.network.entity.CreateFeedbackRequest
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class FeedbackSubmitRepositoryImpl @Inject constructor(
    private val feedbackApi: FeedbackApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : FeedbackSubmitRepository {

    override suspend fun submit(form: FeedbackFormToSubmit): Boolean =
        withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                // Copies the form's four fields one to one into the request; comparing the
                // unwrapped reply with true makes both null and false count as failure.
                feedbackApi.createFeedback(
                    CreateFeedbackRequest(
                        transactionId = form.transactionId,
                        rate = form.rate,
                        tags = form.tags,
                        comment = form.comment
                    )
                ).unwrapData() == true
            }
        }
}
