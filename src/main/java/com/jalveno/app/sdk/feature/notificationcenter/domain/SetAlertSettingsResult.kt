/*
 * Outcome of saving alert settings: success carrying no data, or a NotificationSettingError.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingError

internal sealed interface SetAlertSettingsResult {
    data object Success : SetAlertSettingsResult
    data class Error(val error: NotificationSettingError) : SetAlertSettingsResult
}
