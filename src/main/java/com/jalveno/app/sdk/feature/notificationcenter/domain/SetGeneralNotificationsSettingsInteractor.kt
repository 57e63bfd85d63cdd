/*
 * Saves general notification settings together with an alert settings state in a single
 * saveGeneralSettings call, and reports the outcome as a SetGeneralNotificationsSettingsResult. It
 * runs inside withContext on the dispatcher from unconfinedDispatcher and handles errors the same
 * way as the alert settings interactor. On success only the general settings are logged.
 * Cancellation is logged and rethrown, and any other Exception becomes an Error result.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingError
import com.jalveno.app.sdk.feature.notificationcenter.R
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import com.valsarex.system.utils.logWarning
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SetGeneralNotificationsSettingsInteractor @Inject constructor(
    private val repository: NotificationCenterRepository,
    private val dispatchers: Dispatchers,
) {

    /**
     * Both arguments are non-null and are passed to the repository unchanged, so a caller must
     * supply the alert settings even when only the general settings changed.
     */
    suspend operator fun invoke(
        generalNotificationsSettings: GeneralNotificationsState,
        alertSettings: AlertSettingsState,
    ): SetGeneralNotificationsSettingsResult =
        withContext(dispatchers.unconfinedDispatcher()) {
            try {
                repository.saveGeneralSettings(generalNotificationsSettings, alertSettings)

                logInfo("Successfully set general notifications settings: $generalNotificationsSettings")

                SetGeneralNotificationsSettingsResult.Success
            } catch (canceled: CancellationException) {
                logWarning("Canceled general notifications settings setting")

                // Rethrowing keeps cancellation from being caught by the generic Exception branch,
                // which would otherwise turn it into an Error result and let the coroutine carry
                // on.
                throw canceled
            } catch (error: Exception) {
                logError("Error on setting general notifications settings", error)

                // A BaseInternalException keeps its own textMessage and is marked non-technical.
                // Everything else falls back to a fixed string resource with isUnknown = true.
                when (error) {
                    is BaseInternalException -> {
                        SetGeneralNotificationsSettingsResult.Error(
                            error = NotificationSettingError(
                                message = error.textMessage,
                                isRecoverable = true,
                                isUnknown = false,
                            ),
                        )
                    }
                    else -> {
                        // isRecoverable stays true here as well, so callers can tell this case
                        // from the one above only by isUnknown and by the fixed fallback message.
                        SetGeneralNotificationsSettingsResult.Error(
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
