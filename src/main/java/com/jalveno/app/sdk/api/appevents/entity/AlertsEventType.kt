/*
 * Three event types, with UNKNOWN declared last so that its ordinal is 2.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class AlertsEventType {
	TARGET,
	MOVEMENT,
	UNKNOWN,
}
