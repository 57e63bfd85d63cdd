/*
 * Models the alert list as a closed set of states that combine whether data exists with a load,
 * refresh, load-more or error in flight.
 */
package com.jalveno.app.sdk.api.alerts.entity

import com.jalveno.app.base.domain.redux.ReduxState

/**
 * Variants that carry data keep the last list visible while a refresh or load-more runs or fails.
 */
sealed interface AlertsListState : ReduxState {
    data object None : AlertsListState
    data object NoneAndLoading : AlertsListState
    data object Empty : AlertsListState
    data class NoneAndError(val cause: AlertsError) : AlertsListState
    data class Data(val data: AlertsData) : AlertsListState
    data class DataAndRefreshing(val data: AlertsData) : AlertsListState
    data class DataAndRefreshError(val data: AlertsData, val cause: AlertsError) : AlertsListState
    data class DataAndLoadingMore(val data: AlertsData) : AlertsListState
    data class DataAndLoadMoreError(val data: AlertsData, val cause: AlertsError) : AlertsListState
}
