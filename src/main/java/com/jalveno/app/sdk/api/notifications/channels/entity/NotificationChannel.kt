/*
 * Lists the notification channels, each with an id, an Android importance level and whether the
 * app itself creates it.
 */
package com.jalveno.app.sdk.api.notifications.channels.entity

import android.app.NotificationManager

enum class NotificationChannel(
    val id: String,
    val importance: Int,
    val isCreatedByApp: Boolean = true
) {
    Default("com.jalveno.app", NotificationManager.IMPORTANCE_UNSPECIFIED, false),
    FcmFallback("fcm_fallback_notification_channel", NotificationManager.IMPORTANCE_UNSPECIFIED, false),
    /**
     * This is the only entry that keeps the default isCreatedByApp value of true.
     */
    BackgroundOperations("backgroundOpsChannel", NotificationManager.IMPORTANCE_MIN)
}
