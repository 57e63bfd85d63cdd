/*
 * Three causes; valueOf needs the full upper-case name, for example "DEEPLINK".
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class NavigationTabSelectionCause {
	USER_CLICK_ON_TAB,
	DEEPLINK,
	APP_NAVIGATION,
}
