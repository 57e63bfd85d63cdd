/*
 * Result of updating a target price alert: either the alert id plus whether it fired immediately,
 * or the AlertsError on failure.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface TargetPriceAlertUpdateResult {
    data class Success(
        val id: String,
        val isTriggeredImmediately: Boolean
    ): TargetPriceAlertUpdateResult

    data class Error(
        val cause: AlertsError
    ): TargetPriceAlertUpdateResult

}
