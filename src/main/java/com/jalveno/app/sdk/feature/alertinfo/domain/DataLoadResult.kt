/*
 * Outcome of loading one alert: the Alert on success, or an AlertsError.
 */
package com.jalveno.app.sdk.feature.alertinfo.domain

import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface DataLoadResult {
    data class Success(val alert: Alert) : DataLoadResult
    data class Error(val error: AlertsError) : DataLoadResult
}
