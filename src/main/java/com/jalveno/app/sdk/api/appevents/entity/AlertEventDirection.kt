/*
 * Two constants whose ordinal and compareTo follow declaration order, SINGLE before BOTH.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class AlertEventDirection {
	SINGLE,
	BOTH,
}
