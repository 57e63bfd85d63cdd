/*
 * Suspending contract for fetching and persisting notification center settings. Saving the general
 * settings also takes the current alert settings alongside them.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState

internal interface NotificationCenterRepository {
    suspend fun loadGeneralSettings(): GeneralNotificationsLoadableState
    suspend fun loadAlertSettings(): AlertSettingsState
    suspend fun saveGeneralSettings(value: GeneralNotificationsState, alertsValue: AlertSettingsState)
    suspend fun saveAlertSettings(value: AlertSettingsState)
}
