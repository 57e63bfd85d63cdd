/*
 * Redux state for the currency list: nothing loaded, loading with no data, data loaded, load
 * failed, or data held while loading.
 */
package com.jalveno.app.sdk.api.buy.currency.crypto.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed class BuyCryptoCurrencyListState: ReduxState {
    object None : BuyCryptoCurrencyListState()
    object NoneAndLoading : BuyCryptoCurrencyListState()
    data class Data(
        val data: BuyCryptoCurrencyListData
    ) : BuyCryptoCurrencyListState()
    object DataLoadingError : BuyCryptoCurrencyListState()
    /**
     * Keeps data available to show while a load is running.
     */
    data class DataAndLoading(
        val data: BuyCryptoCurrencyListData
    ) : BuyCryptoCurrencyListState()
}
