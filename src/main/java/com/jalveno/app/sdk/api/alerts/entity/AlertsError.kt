/*
 * Pairs an error message TextResource with recoverable and unknown flags.
 */
package com.jalveno.app.sdk.api.alerts.entity

import com.jalveno.app.base.resources.TextResource

data class AlertsError(
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean,
)
