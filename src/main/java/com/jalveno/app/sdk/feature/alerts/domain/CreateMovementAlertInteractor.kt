/*
 * Creates a movement alert through AlertsRepository and returns a MovementAlertCreationResult
 * instead of throwing. Cancellation is logged and rethrown. Any other exception is logged and
 * wrapped in an Error result carrying an AlertsError.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import com.jalveno.app.sdk.api.alerts.entity.MovementAlertCreation
import com.jalveno.app.sdk.feature.alerts.R
import com.jalveno.app.sdk.feature.alerts.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class CreateMovementAlertInteractor @Inject constructor(
    @LogTagName
    private val logTag: String,
    private val repository: AlertsRepository,
    private val dispatchers: Dispatchers
) {

    suspend fun createAlert(creation: MovementAlertCreation): MovementAlertCreationResult {
        // The whole try block runs inside withContext on the unconfined dispatcher from the
        // injected Dispatchers.
        return withContext(dispatchers.unconfinedDispatcher()) {
            try {
                val alert = repository.createMovementAlert(creation)
                Log.i(logTag, "Successfully created movement alert: $creation")
                // The flag is true only when the returned alert already has a non-null
                // triggeredAt.
                MovementAlertCreationResult.Success(alert, alert.triggeredAt != null)
            } catch (e: CancellationException) {
                Log.d(logTag, "Canceled movement alert creation")
                throw e
            } catch (e: Exception) {
                Log.e(logTag, "Error on creating movement alert", e)
                // A BaseInternalException keeps its own textMessage with flags (true, false). Any
                // other exception gets the generic alerts_error_message with flags (true, true).
                val error: AlertsError = if (e is BaseInternalException) {
                    AlertsError(e.textMessage, true, false)
                } else {
                    AlertsError(R.string.alerts_error_message.toTextResource(), true, true)
                }
                MovementAlertCreationResult.Error(error)
            }
        }
    }
}
