/*
 * Four tab constants; entries and values() list them in declaration order, OVERVIEW first.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class CoinInfoTab {
	OVERVIEW,
	NEWS,
	TRANSACTIONS,
	ALERTS,
}
