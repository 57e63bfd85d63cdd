/*
 * Outcome of deleting an alert: Success, or Error carrying the AlertsError cause.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface DeletionResult {
    data object Success : DeletionResult
    data class Error(val cause: AlertsError) : DeletionResult
}
