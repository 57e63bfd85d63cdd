package com.jalveno.app.ui.feature.alertslist

import com.jalveno.app.ui.api.alerts.list.entity.AlertsListParams
import com.jalveno.app.ui.feature.alertslist.ui.AlertsListScreenParams

/**
 * Only the ticker is carried over; a null ticker stays null.
 */
internal fun AlertsListParams.toScreenParams(): AlertsListScreenParams = this.mapToScreenParams()
private fun AlertsListParams.mapToScreenParams(): AlertsListScreenParams {
    return AlertsListScreenParams(ticker)
}
