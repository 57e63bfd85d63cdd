/*
 * Bundles the list state with one state per alert operation, and reads the list data out of any
 * list state.
 */
package com.jalveno.app.sdk.api.alerts.entity

data class AlertsState(
    val listState: AlertsListState,
    val targetCreationState: TargetCreationState,
    val movementCreationState: MovementCreationState,
    val targetUpdateState: TargetUpdateState,
    val movementUpdateState: MovementUpdateState,
    val deletionState: DeletionState,
    val alertEnabledUpdateState: AlertEnabledUpdateState,
)

/**
 * The five variants that carry data return it and the other four return null; because the when is
 * exhaustive, a new variant must be added here before the code compiles.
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
