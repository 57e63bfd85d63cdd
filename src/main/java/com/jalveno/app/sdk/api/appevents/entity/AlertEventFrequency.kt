/*
 * Three frequency constants; valueOf needs exact names such as TWICEADAY, with no underscores.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class AlertEventFrequency {
	EVERYTIME,
	ONCE,
	TWICEADAY,
}
