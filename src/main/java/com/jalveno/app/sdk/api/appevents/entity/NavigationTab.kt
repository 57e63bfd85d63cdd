/*
 * Six tab constants; reordering them changes every ordinal, for example moving BUY off ordinal 3.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class NavigationTab {
	SETTINGS,
	HISTORY,
	EXCHANGE,
	BUY,
	EXPLORE,
	SUPPORT,
}
