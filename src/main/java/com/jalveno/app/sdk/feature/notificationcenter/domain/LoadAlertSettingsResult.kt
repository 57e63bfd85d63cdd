/*
 * Outcome of loading alert settings: the settings, or an AlertSettingsError; the store dispatches
 * DataDidLoad or DataLoadError for them.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain

import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsError
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState

internal sealed interface LoadAlertSettingsResult {
    data class Success(val settings: AlertSettingsState) : LoadAlertSettingsResult
    data class Error(val error: AlertSettingsError) : LoadAlertSettingsResult
}
