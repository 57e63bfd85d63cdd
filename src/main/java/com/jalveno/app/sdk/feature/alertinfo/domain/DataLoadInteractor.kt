/*
 * Wraps the repository call so that every outcome except cancellation becomes a DataLoadResult,
 * logging each case under the injected tag.
 */
package com.jalveno.app.sdk.feature.alertinfo.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.alerts.entity.AlertsError
import com.jalveno.app.sdk.feature.alertinfo.R
import com.jalveno.app.sdk.feature.alertinfo.di.LogTagName
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DataLoadInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val repository: AlertInfoRepository,
    private val dispatchers: Dispatchers,
) {

    /**
     * Failures are returned as values and not thrown, so the store always gets a result it can
     * dispatch.
     */
    suspend fun load(): DataLoadResult = withContext(dispatchers.unconfinedDispatcher()) {
        try {
            val alert = repository.loadAlert()
            Log.i(logTag, "Successfully loaded alert: $alert")
            DataLoadResult.Success(alert)
        } catch (e: CancellationException) {
            Log.d(logTag, "Canceled alert loading")
            // Cancellation is rethrown and not turned into an error. When the store cancels an
            // older load, no stale DataLoadError is dispatched.
            throw e
        } catch (e: Exception) {
            Log.e(logTag, "Error on loading alert", e)
            // A BaseInternalException keeps its own text message and is marked as known. Any other
            // exception falls back to a generic string resource and is marked as unknown. Both
            // cases count as recoverable.
            DataLoadResult.Error(
                when (e) {
                    is BaseInternalException -> AlertsError(
                        message = e.textMessage,
                        isRecoverable = true,
                        isUnknown = false,
                    )

                    else -> AlertsError(
                        message = R.string.alertInfoStringResId.toTextResource(),
                        isRecoverable = true,
                        isUnknown = true,
                    )
                }
            )
        }
    }
}
