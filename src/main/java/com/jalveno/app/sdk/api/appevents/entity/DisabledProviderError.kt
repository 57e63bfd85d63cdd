/*
 * Two PascalCase constants; valueOf is case-sensitive, so "limits" would throw
 * IllegalArgumentException.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class DisabledProviderError {
	Limits,
	PaymentMethod,
}
