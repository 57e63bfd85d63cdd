/*
 * Switches one alert on or off through AlertsRepository and reports the outcome as an
 * UpdateAlertEnabledResult instead of throwing. Cancellation is the exception: it is rethrown.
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

internal class UpdateAlertEnabledInteractor @Inject constructor(
    @LogTagName
    private val logTag: String,
    private val repository: AlertsRepository,
    private val dispatchers: Dispatchers
) {

    /**
     * Returns Success only after the repository call completes without throwing.
     */
    suspend operator fun invoke(id: String, enabled: Boolean) = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            repository.updateAlertEnabled(id, enabled)

            Log.i(logTag, "Successfully updated alert enabled value with id: $id")

            UpdateAlertEnabledResult.Success
        } catch (e: CancellationException) {
            Log.d(logTag, "Canceled alert enabled value update")

            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on updating alert enabled value", e)

            // A BaseInternalException keeps its own text and is marked known, while anything else
            // gets the generic error_unknown text. Both cases are flagged recoverable.
            UpdateAlertEnabledResult.Error(
                cause =
                    if (e is BaseInternalException) {
                        AlertsError(message = e.textMessage, isRecoverable = true, isUnknown = false)
                    } else {
                        AlertsError(message = R.string.error_unknown.toTextResource(), isRecoverable = true, isUnknown = true)
                    }
            )
        }
    }

}
