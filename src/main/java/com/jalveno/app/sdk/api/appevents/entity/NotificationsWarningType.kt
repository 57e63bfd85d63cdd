/*
 * Two PascalCase constants, whose names also appear in PushNotificationsChannel.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class NotificationsWarningType {
	AlertsTargetPrice,
	AlertsMovement
}
