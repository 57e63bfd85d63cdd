/*
 * Redux state of paged history, shaped like the news list state. Without data it is none, empty,
 * loading or failed. With data, refresh and load-more each have a running variant and a failed
 * variant that keeps the data beside the error.
 */
package com.jalveno.app.sdk.api.history.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface HistoryDataState : ReduxState {
    object None : HistoryDataState
    object Empty : HistoryDataState
    object EmptyAndLoading : HistoryDataState
    data class EmptyAndError(val error: HistoryError) : HistoryDataState
    data class Data(val data: HistoryData) : HistoryDataState
    data class DataAndRefreshing(val data: HistoryData) : HistoryDataState
    data class DataAndRefreshError(val data: HistoryData, val error: HistoryError) : HistoryDataState
    data class DataAndLoadingMore(val data: HistoryData) : HistoryDataState
    data class DataAndLoadMoreError(val data: HistoryData, val error: HistoryError) : HistoryDataState
}
