/*
 * Two constants, TOP and ALL, with ordinals 0 and 1 in declaration order.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class CurrencyType {
	TOP,
	ALL,
}
