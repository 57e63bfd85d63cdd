package com.jalveno.app.sdk.api.currencies.fiat

import kotlinx.coroutines.flow.StateFlow

interface FiatCurrenciesFeature {

	/**
	 * The state type is star-projected, so collectors get no typed value.
	 */
	fun getState(): StateFlow<*>
	fun refresh()
	fun retry()
}
