/*
 * Pairs a list of top fiat currencies with the full list.
 */
package com.jalveno.app.sdk.api.currencies.fiat.entity

import com.jalveno.app.sdk.api.currencies.fiat.data.entity.FiatCurrency

data class FiatCurrenciesData(
	val topCurrencies: List<FiatCurrency>,
	val allCurrencies: List<FiatCurrency>,
)
