@file:JvmName("AlertsStateKt")

package com.jalveno.app.sdk.api.alerts.entity

/**
 * Null for states holding no data. Because this when is exhaustive, adding a new state stops it
 * compiling until the state is mapped here.
 */
fun AlertsListState.getData(): AlertsData? = when(this) {
    is AlertsListState.Data -> data
    is AlertsListState.DataAndLoadMoreError -> data
    is AlertsListState.DataAndLoadingMore -> data
    is AlertsListState.DataAndRefreshError -> data
    is AlertsListState.DataAndRefreshing -> data
    is AlertsListState.Empty -> null
    is AlertsListState.None -> null
    is AlertsListState.NoneAndError -> null
    is AlertsListState.NoneAndLoading -> null
}
