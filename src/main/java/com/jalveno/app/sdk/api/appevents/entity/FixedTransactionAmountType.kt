/*
 * Two constants, FROM and TO, whose ordinals are 0 and 1 in declaration order.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class FixedTransactionAmountType {
	FROM,
	TO,
}
