/*
 * Models crypto currency loading as sealed Redux states, some carrying a CryptoCurrenciesDataState
 * and some not; allCurrencies reads the list from any state that carries data.
 */
package com.jalveno.app.sdk.api.currencies.crypto.entity

import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency

sealed interface CryptoCurrenciesState : ReduxState {
    object None : CryptoCurrenciesState
    object EmptyData : CryptoCurrenciesState
    object NoneAndLoading : CryptoCurrenciesState
    data class NoneAndError(val error: CryptoCurrenciesError) : CryptoCurrenciesState
    data class Data(val data: CryptoCurrenciesDataState) : CryptoCurrenciesState
    data class DataAndRefreshing(val data: CryptoCurrenciesDataState) : CryptoCurrenciesState
    data class DataAndRefreshError(
        val data: CryptoCurrenciesDataState,
        val error: CryptoCurrenciesError,
    ) : CryptoCurrenciesState
}

internal fun CryptoCurrenciesState.allCurrencies(): List<Currency>? {
    return when (this) {
        // With no else branch, adding a state breaks compilation until it is placed here;
        // EmptyData yields null rather than an empty list, and DataAndRefreshError still returns
        // the held list.
        CryptoCurrenciesState.EmptyData,
        CryptoCurrenciesState.None,
        is CryptoCurrenciesState.NoneAndError,
        is CryptoCurrenciesState.NoneAndLoading,
            -> null

        is CryptoCurrenciesState.Data -> data.allCurrencies
        is CryptoCurrenciesState.DataAndRefreshing -> data.allCurrencies
        is CryptoCurrenciesState.DataAndRefreshError -> data.allCurrencies
    }
}
