/*
 * Redux state of the fiat currency list. DataAndLoading keeps the earlier data while a load runs,
 * and DataLoadingError carries neither data nor a cause.
 */
package com.jalveno.app.sdk.api.currencies.fiat.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface FiatCurrenciesState : ReduxState {
	object None : FiatCurrenciesState
	object NoneAndLoading : FiatCurrenciesState
	data class Data(val data: FiatCurrenciesData) : FiatCurrenciesState
	data class DataAndLoading(val data: FiatCurrenciesData) : FiatCurrenciesState
	object DataLoadingError : FiatCurrenciesState
}
