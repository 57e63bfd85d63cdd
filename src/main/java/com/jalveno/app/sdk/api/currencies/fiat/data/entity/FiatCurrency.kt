/*
 * One fiat currency; its icon URL and popularity may be absent.
 */
package com.jalveno.app.sdk.api.currencies.fiat.data.entity

data class FiatCurrency(
	val name: String,
	val ticker: String,
	val fullName: String,
	val iconUrl: String?,
	val popularity: Int?,
)
