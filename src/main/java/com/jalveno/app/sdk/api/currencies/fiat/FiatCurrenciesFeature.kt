/*
 * Exposes fiat currency state as a StateFlow, with refresh and retry triggers.
 */
package com.jalveno.app.sdk.api.currencies.fiat

import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesState
import kotlinx.coroutines.flow.StateFlow

interface FiatCurrenciesFeature {

	val state: StateFlow<FiatCurrenciesState>
	fun refresh()
	fun retry()
}
