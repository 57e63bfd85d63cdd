/*
 * Fetches referral promo data from ReferralPromoRepository and maps the outcome to a
 * ReferralPromoLoadResult. An HTTP failure found anywhere in the exception's cause chain becomes a
 * success carrying blank placeholder data. Other failures become a ReferralPromoError, and
 * cancellation is rethrown.
 */
package com.jalveno.app.sdk.feature.promos.domain

import android.util.Log
import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoData
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoError
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoUserPromoData
import com.jalveno.app.sdk.api.promos.entity.ReferralPromoUserType
import com.jalveno.app.sdk.feature.promos.R
import com.jalveno.app.sdk.feature.promos.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetReferralPromoInteractor @Inject constructor(
    @LogTagName
    private val logTag: String,
    private val repository: ReferralPromoRepository,
    private val dispatchers: Dispatchers,
) {
    /**
     * Fallback for HTTP failures: empty strings, an Unknown user type, and no sender or recipient.
     */
    private fun createDefaultData(): ReferralPromoData {
        // A new placeholder object is built on each call, and campaignEndAt is an empty string
        // rather than null.
        return ReferralPromoData(
            name = "",
            code = "",
            userPromoData = ReferralPromoUserPromoData(
                userType = ReferralPromoUserType.Unknown,
                sender = null,
                recipient = null
            ),
            campaignEndAt = ""
        )
    }

    /**
     * Walks e and then each cause in turn, so wrapped errors count too. An IOException whose cause
     * is an HttpErrorException returns true. A chain with no HttpErrorException ends at a null
     * cause and returns false.
     */
    private fun isHttpError(e: Exception): Boolean {
        if (e is HttpErrorException) return true

        // Check cause chain
        var cause: Throwable? = e.cause
        while (cause != null) {
            if (cause is HttpErrorException) return true
            cause = cause.cause
        }

        return false
    }

    suspend operator fun invoke(): ReferralPromoLoadResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            val data = repository.fetchReferralPromo()
            Log.i(logTag, "Successfully loaded referral promo data")
            ReferralPromoLoadResult.Success(data = data)
        } catch (e: CancellationException) {
            Log.d(logTag, "Canceled referral promo loading")
            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on loading referral promo data", e)

            // An HTTP failure therefore reaches callers as Success. They can notice it only by the
            // blank name and code and the Unknown user type.
            if (isHttpError(e)) {
                // HTTP errors yield empty default data instead of an error result
                ReferralPromoLoadResult.Success(data = createDefaultData())
            } else {
                // For other errors, return Error result
                ReferralPromoLoadResult.Error(
                    error = if (e is BaseInternalException) {
                        // Internal exceptions keep their own message with isUnknown = false. Anything
                        // else gets the stock string with isUnknown = true.
                        ReferralPromoError(message = e.textMessage, isRecoverable = true, isUnknown = false)
                    } else {
                        // Reached for exceptions that are neither HTTP errors nor
                        // BaseInternalException; both error branches set isRecoverable = true.
                        ReferralPromoError(
                            message = R.string.stringResourceId.toTextResource(),
                            isRecoverable = true,
                            isUnknown = true
                        )
                    }
                )
            }
        }
    }
}
