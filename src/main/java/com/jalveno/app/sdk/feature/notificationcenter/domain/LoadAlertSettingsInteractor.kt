/*
 * Loads the alert settings from NotificationCenterRepository and turns the outcome into a
 * LoadAlertSettingsResult, so callers get either Success with the settings or an Error describing
 * the failure instead of an exception. Cancellation is logged and rethrown, while any other
 * Exception is logged and mapped to a recoverable AlertSettingsError.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsError
import com.jalveno.app.sdk.feature.notificationcenter.R
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import com.valsarex.system.utils.logWarning
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class LoadAlertSettingsInteractor @Inject constructor(
    private val repository: NotificationCenterRepository,
    private val dispatchers: Dispatchers,
) {
    suspend fun loadAlertSettings(): LoadAlertSettingsResult =
        withContext(dispatchers.unconfinedDispatcher()) {
            try {
                val settings = repository.loadAlertSettings()
                logInfo("Successfully loaded alert settings: $settings")
                LoadAlertSettingsResult.Success(settings)
            } catch (ce: CancellationException) {
                logWarning("Canceled alert settings loading")
                throw ce
            } catch (e: Exception) {
                logError("Error on loading alert settings", e)
                // Internal errors carry their own text and are flagged as known; anything else
                // falls back to the generic stringResourceId text and is flagged isUnknown.
                if (e is BaseInternalException) {
                    LoadAlertSettingsResult.Error(
                        AlertSettingsError(
                            message = e.textMessage,
                            isRecoverable = true,
                            isUnknown = false
                        )
                    )
                } else {
                    LoadAlertSettingsResult.Error(
                        AlertSettingsError(
                            message = R.string.stringResourceId.toTextResource(),
                            isRecoverable = true,
                            isUnknown = true
                        )
                    )
                }
            }
        }
}
