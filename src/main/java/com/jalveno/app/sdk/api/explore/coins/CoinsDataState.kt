/*
 * Redux state of the coin list. Without data it is empty, loading or failed. With data, it may
 * also be refreshing, refreshing a search or loading more. Only the states without data carry an
 * error.
 */
package com.jalveno.app.sdk.api.explore.coins

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface CoinsDataState : ReduxState {
    object Empty : CoinsDataState
    object EmptyAndLoading : CoinsDataState
    data class EmptyAndError(val error: Throwable) : CoinsDataState
    data class Data(val data: CoinsData) : CoinsDataState
    data class DataAndRefreshing(val data: CoinsData) : CoinsDataState
    data class DataAndRefreshingSearch(val data: CoinsData) : CoinsDataState
    data class DataAndLoadingMore(val data: CoinsData) : CoinsDataState
}
