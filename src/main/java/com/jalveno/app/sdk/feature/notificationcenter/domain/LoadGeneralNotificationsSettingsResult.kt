/*
 * Outcome of loading the general notification settings: a loadable state, or a
 * NotificationSettingError; the store dispatches DataDidLoad or DataLoadError and emits
 * RefreshSuccess only on success.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingError

internal sealed interface LoadGeneralNotificationsSettingsResult {
    data class Success(val settings: GeneralNotificationsLoadableState) : LoadGeneralNotificationsSettingsResult
    data class Error(val error: NotificationSettingError) : LoadGeneralNotificationsSettingsResult
}
