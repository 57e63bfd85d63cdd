/*
 * Creates a target price alert through AlertsRepository and reports the outcome as a
 * TargetPriceAlertCreationResult. Success carries the alert; failure carries an AlertsError, so
 * callers branch on the result instead of catching exceptions.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import com.jalveno.app.sdk.api.alerts.entity.TargetAlertCreation
import com.jalveno.app.sdk.feature.alerts.R
import com.jalveno.app.sdk.feature.alerts.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class CreateTargetPriceAlertInteractor @Inject constructor(
    @LogTagName
    private val logTag: String,
    private val repository: AlertsRepository,
    private val dispatchers: Dispatchers
) {

    suspend fun createAlert(creation: TargetAlertCreation): TargetPriceAlertCreationResult {
        // Dispatching is taken from the injected Dispatchers, so the unconfined dispatcher can be
        // replaced where Dispatchers is bound.
        return withContext(dispatchers.unconfinedDispatcher()) {
            try {
                val alert = repository.createTargetAlert(creation)
                Log.i(logTag, "Successfully created target alert: $creation")
                // The second argument compares triggeredAt with null. An alert that comes back
                // with triggeredAt set gives true.
                TargetPriceAlertCreationResult.Success(alert, alert.triggeredAt != null)
            } catch (e: CancellationException) {
                Log.d(logTag, "Canceled target alert creation")
                throw e
            } catch (e: Exception) {
                Log.e(logTag, "Error on creating target alert", e)
                // The message source depends on the exception type. A BaseInternalException gives
                // its textMessage and last flag false. Anything else, such as an IOException,
                // gives R.string.alerts_error_message and last flag true.
                val error: AlertsError = if (e is BaseInternalException) {
                    AlertsError(e.textMessage, true, false)
                } else {
                    AlertsError(R.string.alerts_error_message.toTextResource(), true, true)
                }
                TargetPriceAlertCreationResult.Error(error)
            }
        }
    }
}
