/*
 * Holds an alert-settings error's display text and flags for whether it is recoverable or unknown.
 */
package com.jalveno.app.sdk.api.settings.notificationcenter.entity

import com.jalveno.app.base.resources.TextResource

data class AlertSettingsError(
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean,
)
