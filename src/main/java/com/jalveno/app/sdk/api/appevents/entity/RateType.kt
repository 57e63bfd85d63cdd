/*
 * Two constants, FLOAT and FIXED, with ordinals 0 and 1 in declaration order.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class RateType {
	FLOAT,
	FIXED,
}
