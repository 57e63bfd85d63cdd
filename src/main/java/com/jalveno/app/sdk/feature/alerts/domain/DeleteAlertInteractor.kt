/*
 * Deletes an alert by id through AlertsRepository and converts the outcome to a DeletionResult.
 * Success is a single object with no payload, since the repository returns nothing. Failures
 * become Error with an AlertsError, and cancellation is rethrown after logging.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import com.jalveno.app.sdk.feature.alerts.R
import com.jalveno.app.sdk.feature.alerts.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DeleteAlertInteractor @Inject constructor(
    @LogTagName
    private val logTag: String,
    private val repository: AlertsRepository,
    private val dispatchers: Dispatchers
) {

    suspend fun deleteAlert(id: String): DeletionResult {
        return withContext(dispatchers.unconfinedDispatcher()) {
            try {
                // If this call throws, the success log below is skipped and control goes straight
                // to a catch block.
                repository.deleteAlert(id)
                Log.i(logTag, "Successfully deleted alert with id: $id")
                DeletionResult.Success
            } catch (e: CancellationException) {
                Log.d(logTag, "Canceled alert deletion")
                throw e
            } catch (e: Exception) {
                Log.e(logTag, "Error on deleting alert", e)
                // Same mapping as the creation interactors. BaseInternalException supplies
                // textMessage with last flag false; any other exception falls back to the generic
                // string with last flag true.
                val error: AlertsError = if (e is BaseInternalException) {
                    AlertsError(e.textMessage, true, false)
                } else {
                    AlertsError(R.string.alerts_error_message.toTextResource(), true, true)
                }
                DeletionResult.Error(error)
            }
        }
    }
}
