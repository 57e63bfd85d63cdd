/*
 * Loads and saves alert settings and general notification settings through the notification-center
 * API. Every call switches to the unconfined dispatcher and runs inside baseErrorWrapper with the
 * injected critical-error handler. Each save sends the requested state and then compares the
 * on/off value of each field in the server's reply with the one requested. If any field differs,
 * it throws, so a reply that does not reflect the change counts as a failed save.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isEnabled
import com.jalveno.app.sdk.feature.notificationcenter.data.network.NotificationCenterApi
import com.jalveno.app.sdk.feature.notificationcenter.data.network.entity.SetAlertSettingsRequest
import com.jalveno.app.sdk.feature.notificationcenter.data.network.entity.SetGeneralNotificationsRequest
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class NotificationCenterRepositoryImpl @Inject constructor(
    private val api: NotificationCenterApi,
    private val dispatchers: Dispatchers,
    private val errorHandler: CriticalErrorHandler
) : NotificationCenterRepository {

    // Alert settings
    // ---------------------------------------------------------------------------------------------

    override suspend fun loadAlertSettings(): AlertSettingsState = withContext(dispatchers.unconfinedDispatcher()) {
        // The reply's payload is returned unchanged as the loaded state.
        baseErrorWrapper(errorHandler) {
            api.getAlertSettings().payload
        }
    }

    override suspend fun saveAlertSettings(state: AlertSettingsState) = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(errorHandler) {
            // The server answers with the settings it now holds, and the checks below verify them
            // against the request.
            val serverSettings = api.setAlertSettings(SetAlertSettingsRequest(state)).payload

            // Only isEnabled is compared. For example, if target alerts are requested as enabled
            // but the reply has them disabled, isTargetEqual is false and the save throws.
            val isTargetEqual = serverSettings.targetPriceAlertsState.isEnabled == state.targetPriceAlertsState.isEnabled
            val isMovementEqual = serverSettings.movementPriceAlertsState.isEnabled == state.movementPriceAlertsState.isEnabled

            if (!isTargetEqual || !isMovementEqual) {
                // The exception is raised inside baseErrorWrapper, so how the caller sees the
                // failure depends on that wrapper.
                throw Exception("Setting alert settings was unsuccessful")
            }
        }
    }

    // General notifications
    // ---------------------------------------------------------------------------------------------

    override suspend fun loadGeneralSettings(): GeneralNotificationsLoadableState = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(errorHandler) {
            // As with alert settings, the payload becomes the returned state with no further
            // checks.
            api.getGeneralNotifications().payload
        }
    }

    override suspend fun saveGeneralSettings(state: GeneralNotificationsState, alertsValue: AlertSettingsState): Unit = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(errorHandler) {
            val serverSettings = api.setGeneralNotifications(SetGeneralNotificationsRequest(state)).payload

            // Each of the three general switches is checked separately, comparing isEnabled on
            // both sides.
            val isPriceEqual = serverSettings.priceChangesState.isEnabled == state.priceChangesState.isEnabled
            val isProductEqual = serverSettings.productUpdatesState.isEnabled == state.productUpdatesState.isEnabled
            val isMarketingEqual = serverSettings.marketingMessagesState.isEnabled == state.marketingMessagesState.isEnabled

            // A single mismatch among the three fields is enough to fail the whole save, even if
            // the other two match.
            if (!isPriceEqual || !isProductEqual || !isMarketingEqual) {
                throw Exception("Setting general notifications was unsuccessful")
            }
        }
    }
}
