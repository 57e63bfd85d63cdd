package com.jalveno.app.sdk.feature.currencies.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesData
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrencyException

internal object Action {

	/** Always loads currencies. */
	object ForceRefresh : ReduxAction

	/** Loads currencies only if no one is present. */
	object RefreshIfEmpty : ReduxAction

	/**
	 * The store dispatches this when a load finishes. It replaces the state whatever it was.
	 */
	class LoadSuccess(val data: FiatCurrenciesData) : ReduxAction

	class LoadError(val error: FiatCurrencyException) : ReduxAction
}
