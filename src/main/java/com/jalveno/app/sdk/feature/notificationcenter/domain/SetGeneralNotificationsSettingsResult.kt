/*
 * Outcome of saving the general notification settings: success with no data, or a
 * NotificationSettingError; the store does not read it.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingError

internal sealed interface SetGeneralNotificationsSettingsResult {
    data object Success : SetGeneralNotificationsSettingsResult
    data class Error(val error: NotificationSettingError) : SetGeneralNotificationsSettingsResult
}
