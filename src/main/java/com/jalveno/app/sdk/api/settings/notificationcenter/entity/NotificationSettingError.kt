/*
 * Holds a notification setting error's display text plus its recoverable and unknown flags.
 */
package com.jalveno.app.sdk.api.settings.notificationcenter.entity

import com.jalveno.app.base.resources.TextResource

data class NotificationSettingError(
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean
)
