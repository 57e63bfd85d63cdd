/*
 * Asks the feedback API whether a single transaction can still be rated, sending a one-id request
 * and picking that id's entry from the list that comes back. The call runs inside baseErrorWrapper
 * with the injected CriticalErrorHandler, on the dispatcher from
 * dispatchers.unconfinedDispatcher().
 */
package com.jalveno.app.sdk.feature.feedback.data

import com.jalveno.app.base.data.network.response.convert.unwrapDataList
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.feature.feedback.data.network.FeedbackApi
import com.jalveno.app.sdk.feature.feedback.data.network.entity.AvailableForFeedbackRequest
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackAvailableRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class FeedbackAvailableRepositoryImpl @Inject constructor(
    private val feedbackApi: FeedbackApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : FeedbackAvailableRepository {
    override suspend fun isAvailable(transactionId: String): Boolean =
        withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(
                criticalErrorHandler = criticalErrorHandler,
            ) {
                val response = feedbackApi.fetchAvailableForFeedback(
                    AvailableForFeedbackRequest(
                        transactionIds = listOf(transactionId),
                    ),
                )
                val availability = response.unwrapDataList()
                // Null entries are skipped and only the first entry with the matching id counts;
                // no match gives false, so asking for "a" when the reply holds only "b" returns
                // false.
                availability.find { it?.transactionId == transactionId }?.isAvailable ?: false
            }
        }
}
