/*
 * Three appearance constants; FOLLOW_SYSTEM is last, so its ordinal is 2.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class SettingsAppearance {
	LIGHT,
	DARK,
	FOLLOW_SYSTEM,
}
