/*
 * Outcome of changing an alert's enabled flag: Success, or Error with its AlertsError.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface UpdateAlertEnabledResult {
    data object Success : UpdateAlertEnabledResult
    data class Error(val cause: AlertsError) : UpdateAlertEnabledResult
}
