/*
 * Sends a target price alert update to the repository on the unconfined dispatcher and maps the
 * outcome to a TargetPriceAlertUpdateResult, so ordinary failures come back as values while
 * cancellation still propagates.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import com.jalveno.app.sdk.api.alerts.entity.TargetAlertUpdate
import com.jalveno.app.sdk.feature.alerts.R
import com.jalveno.app.sdk.feature.alerts.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class UpdateTargetPriceAlertInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val repository: AlertsRepository,
    private val dispatchers: Dispatchers,
) {
    suspend operator fun invoke(update: TargetAlertUpdate): TargetPriceAlertUpdateResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            val result = repository.updateTargetAlert(update)
            Log.i(logTag, "Successfully updated target alert: $update")
            // The flag is true only when the returned alert has a non-null triggeredAt.
            TargetPriceAlertUpdateResult.Success(result.id, result.triggeredAt != null)
        } catch (e: CancellationException) {
            Log.d(logTag, "Canceled target alert update")
            // Rethrown so the general catch below does not turn cancellation into an Error result.
            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on updating target alert", e)
            // Every error is recoverable; a BaseInternalException keeps its own message and is
            // marked known, anything else gets the shared common error text.
            TargetPriceAlertUpdateResult.Error(
                when (e) {
                    is BaseInternalException -> AlertsError(e.textMessage, isRecoverable = true, isUnknown = false)
                    else -> AlertsError(R.string.alerts_common_error.toTextResource(), isRecoverable = true, isUnknown = true)
                }
            )
        }
    }
}
