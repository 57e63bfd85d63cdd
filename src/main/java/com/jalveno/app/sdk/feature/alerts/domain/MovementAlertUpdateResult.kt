/*
 * Result of updating a movement alert: either the alert id plus whether it fired immediately, or
 * the AlertsError on failure.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface MovementAlertUpdateResult {
    data class Success(
        val id: String,
        val isTriggeredImmediately: Boolean
    ): MovementAlertUpdateResult

    data class Error(
        val cause: AlertsError
    ): MovementAlertUpdateResult

}
