/*
 * Runs a movement alert update through the repository on the unconfined dispatcher and turns the
 * outcome into a MovementAlertUpdateResult, so ordinary failures come back as values while
 * cancellation still propagates.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import com.jalveno.app.sdk.api.alerts.entity.MovementAlertUpdate
import com.jalveno.app.sdk.feature.alerts.R
import com.jalveno.app.sdk.feature.alerts.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class UpdateMovementAlertInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val repository: AlertsRepository,
    private val dispatchers: Dispatchers,
) {

    suspend operator fun invoke(update: MovementAlertUpdate): MovementAlertUpdateResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            val result = repository.updateMovementAlert(update)
            Log.i(logTag, "Successfully updated movement alert: $update")
            // The flag is true only when the returned alert has a non-null triggeredAt.
            MovementAlertUpdateResult.Success(result.id, result.triggeredAt != null)
        } catch (e: CancellationException) {
            Log.d(logTag, "Canceled movement alert update")
            // Rethrown so the general catch below does not turn cancellation into an Error result.
            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on updating movement alert", e)
            // Every error is recoverable; a BaseInternalException keeps its own message and is
            // marked known, anything else gets the shared common error text.
            MovementAlertUpdateResult.Error(
                when (e) {
                    is BaseInternalException -> AlertsError(e.textMessage, isRecoverable = true, isUnknown = false)
                    else -> AlertsError(R.string.alerts_common_error.toTextResource(), isRecoverable = true, isUnknown = true)
                }
            )
        }
    }
}
