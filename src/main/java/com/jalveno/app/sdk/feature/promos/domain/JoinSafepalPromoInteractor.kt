/*
 * Asks SafepalRepository to join the promo and reports the outcome as a JoinResult. Failures are
 * mapped to a SafepalPromoError the same way the participation loader maps them, and cancellation
 * is rethrown.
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

internal class JoinSafepalPromoInteractor @Inject constructor(
    @LogTagName
    private val logTag: String,
    private val repository: SafepalRepository,
    private val dispatchers: Dispatchers,
) {

    /**
     * Runs on the dispatcher from unconfinedDispatcher(); the value of the try or catch branch
     * that finishes is the result.
     */
    suspend operator fun invoke(): JoinResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            // Any normal return counts as a successful join.
            repository.joinPromo()
            Log.i(logTag, "Successfully joined promo")
            JoinResult.Success
        } catch (e: CancellationException) {
            Log.d(logTag, "Canceled promo joining")
            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on joining promo", e)
            JoinResult.Error(
                cause = if (e is BaseInternalException) {
                    // Same mapping as the load interactors: own message (isUnknown = false), or
                    // the stock message (isUnknown = true).
                    SafepalPromoError(message = e.textMessage, isRecoverable = true, isUnknown = false)
                } else {
                    // Reached for any exception that is not a BaseInternalException; the message
                    // comes from the feature's stock string resource.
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
