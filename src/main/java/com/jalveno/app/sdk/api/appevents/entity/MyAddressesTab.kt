/*
 * Two tab constants; RECENT has ordinal 0 and SAVED has ordinal 1.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class MyAddressesTab {
	RECENT,
	SAVED,
}
