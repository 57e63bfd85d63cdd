/*
 * Saves an alert settings state through the notification center repository and turns the outcome
 * into a SetAlertSettingsResult, so ordinary failures never escape to the caller. The work runs
 * inside withContext on the dispatcher that unconfinedDispatcher returns. A successful save is
 * logged together with the saved state. Cancellation is logged and rethrown, and any other
 * Exception is logged and mapped to an Error result.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingError
import com.jalveno.app.sdk.feature.notificationcenter.R
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import com.valsarex.system.utils.logWarning
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SetAlertSettingsInteractor @Inject constructor(
    private val repository: NotificationCenterRepository,
    private val dispatchers: Dispatchers,
) {

    /**
     * Returns Success only when saveAlertSettings finishes without throwing, and the state is
     * logged only after that.
     */
    suspend operator fun invoke(alertSettings: AlertSettingsState): SetAlertSettingsResult =
        withContext(dispatchers.unconfinedDispatcher()) {
            try {
                repository.saveAlertSettings(alertSettings)

                logInfo("Successfully set alert settings: $alertSettings")

                SetAlertSettingsResult.Success
            } catch (canceled: CancellationException) {
                logWarning("Canceled alert settings setting")

                // Rethrown so that coroutine cancellation keeps propagating; without this catch,
                // the Exception branch below would swallow it and report it as a failed save.
                throw canceled
            } catch (error: Exception) {
                logError("Error on setting alert settings", error)

                // Both branches set isRecoverable to true; only the message source and isUnknown
                // tell a known internal error from an unexpected one.
                when (error) {
                    is BaseInternalException -> {
                        SetAlertSettingsResult.Error(
                            error = NotificationSettingError(
                                message = error.textMessage,
                                isRecoverable = true,
                                isUnknown = false,
                            ),
                        )
                    }
                    else -> {
                        SetAlertSettingsResult.Error(
                            error = NotificationSettingError(
                                message = R.string.stringResourceId.toTextResource(),
                                isRecoverable = true,
                                isUnknown = true,
                            ),
                        )
                    }
                }
            }
        }
}
