/*
 * Result of creating a target price alert: either the created alert plus whether it fired
 * immediately, or an AlertsError describing the failure.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface TargetPriceAlertCreationResult {
    data class Success(
        val alert: Alert,
        val isTriggeredImmediately: Boolean
    ): TargetPriceAlertCreationResult

    data class Error(
        val cause: AlertsError
    ): TargetPriceAlertCreationResult

}
