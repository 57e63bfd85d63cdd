/*
 * Fetches general notification settings from NotificationCenterRepository and wraps them in
 * LoadGeneralNotificationsSettingsResult, so the caller branches on Success or Error rather than
 * catching exceptions. The flow matches the alert-settings loader: a success is logged together
 * with the settings, cancellation is logged and rethrown, and every other Exception is logged and
 * becomes a recoverable NotificationSettingError.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingError
import com.jalveno.app.sdk.feature.notificationcenter.R
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import com.valsarex.system.utils.logWarning
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class LoadGeneralNotificationsSettingsInteractor @Inject constructor(
    private val repository: NotificationCenterRepository,
    private val dispatchers: Dispatchers,
) {
    suspend fun loadGeneralNotificationsSettings(): LoadGeneralNotificationsSettingsResult =
        withContext(dispatchers.unconfinedDispatcher()) {
            try {
                val settings = repository.loadGeneralSettings()
                logInfo("Successfully loaded general notifications settings: $settings")
                LoadGeneralNotificationsSettingsResult.Success(settings)
            } catch (ce: CancellationException) {
                logWarning("Canceled general notifications settings loading")
                throw ce
            } catch (e: Exception) {
                logError("Error on loading general notifications settings", e)
                // Example: a BaseInternalException yields its textMessage with isUnknown = false,
                // while an IOException yields the stringResourceId text with isUnknown = true.
                // Both are marked recoverable.
                if (e is BaseInternalException) {
                    LoadGeneralNotificationsSettingsResult.Error(
                        NotificationSettingError(
                            message = e.textMessage,
                            isRecoverable = true,
                            isUnknown = false
                        )
                    )
                } else {
                    LoadGeneralNotificationsSettingsResult.Error(
                        NotificationSettingError(
                            message = R.string.stringResourceId.toTextResource(),
                            isRecoverable = true,
                            isUnknown = true
                        )
                    )
                }
            }
        }
}
