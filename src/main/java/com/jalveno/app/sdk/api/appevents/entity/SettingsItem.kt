/*
 * Nine settings constants; values() returns them in declaration order, from CRYPTO_ALERTS through
 * PRIVACY_POLICY.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class SettingsItem {
	CRYPTO_ALERTS,
	MY_ADDRESSES,
	RATE_US,
	LANGUAGE,
	APPEARANCE,
	NOTIFICATION_CENTER,
	FAQ,
	TERMS_OF_USE,
	PRIVACY_POLICY,
}
