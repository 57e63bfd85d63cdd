package com.jalveno.app.sdk.api.alerts.entity

/**
 * Each operation has its own sub-state, which can change independently of the list.
 */
data class AlertsState(
    val listState: AlertsListState,
    val targetCreationState: TargetCreationState,
    val movementCreationState: MovementCreationState,
    val targetUpdateState: TargetUpdateState,
    val movementUpdateState: MovementUpdateState,
    val deletionState: DeletionState,
    val alertEnabledUpdateState: AlertEnabledUpdateState,
)
