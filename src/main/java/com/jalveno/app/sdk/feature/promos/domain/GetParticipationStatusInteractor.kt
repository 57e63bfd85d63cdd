/*
 * Loads the user's promo participation state from SafepalRepository and turns the outcome into a
 * DataLoadResult, so callers get a success or a SafepalPromoError rather than an exception.
 * Cancellation is the one failure that still propagates.
 */
package com.jalveno.app.sdk.feature.promos.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoError
import com.jalveno.app.sdk.feature.promos.R
import com.jalveno.app.sdk.feature.promos.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetParticipationStatusInteractor @Inject constructor(
    @LogTagName
    private val logTag: String,
    private val repository: SafepalRepository,
    private val dispatchers: Dispatchers,
) {

    /**
     * Runs the load on the dispatcher from unconfinedDispatcher(); the value of whichever try or
     * catch branch finishes becomes the returned result.
     */
    suspend operator fun invoke(): DataLoadResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            val state = repository.loadData()
            Log.i(logTag, "Successfully loaded participation state: $state")
            DataLoadResult.Success(participationState = state)
        } catch (e: CancellationException) {
            Log.d(logTag, "Canceled participation state loading")
            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on loading participation state", e)
            DataLoadResult.Error(
                cause = if (e is BaseInternalException) {
                    // Internal exceptions carry their own user message and isUnknown = false. Any
                    // other exception gets the stock string and isUnknown = true.
                    SafepalPromoError(message = e.textMessage, isRecoverable = true, isUnknown = false)
                } else {
                    // Both branches set isRecoverable = true; only isUnknown and the message
                    // differ.
                    SafepalPromoError(
                        message = R.string.stringResourceId.toTextResource(),
                        isRecoverable = true,
                        isUnknown = true
                    )
                }
            )
        }
    }
}
