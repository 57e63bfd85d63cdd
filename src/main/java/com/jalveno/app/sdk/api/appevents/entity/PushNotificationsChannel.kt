/*
 * Five channel constants; the last two share names with NotificationsWarningType constants.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class PushNotificationsChannel {
	PriceChanges,
	ProductUpdates,
	MarketingMessages,
	AlertsTargetPrice,
	AlertsMovement,
}
