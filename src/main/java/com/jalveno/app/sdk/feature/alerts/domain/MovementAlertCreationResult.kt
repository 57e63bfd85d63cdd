/*
 * Result of creating a movement alert: either the created alert plus whether it fired immediately,
 * or an AlertsError describing the failure.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface MovementAlertCreationResult {
    data class Success(
        val alert: Alert,
        val isTriggeredImmediately: Boolean
    ): MovementAlertCreationResult

    data class Error(
        val cause: AlertsError
    ): MovementAlertCreationResult

}
