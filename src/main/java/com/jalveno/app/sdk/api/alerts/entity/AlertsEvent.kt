/*
 * Defines the event values for alert operations: refresh, paging, enabling, movement and target
 * creation or update, and deletion. Success variants carry the affected id or Alert where one is
 * given, every error variant carries an AlertsError cause, and the data objects from Refreshing
 * onward mark an operation in progress. Because the interface is not sealed, a when over it needs
 * an else branch.
 */
package com.jalveno.app.sdk.api.alerts.entity

interface AlertsEvent {

    data object RefreshSuccess : AlertsEvent

    data class RefreshError(val cause: AlertsError) : AlertsEvent

    data object LoadMoreSuccess : AlertsEvent

    data class LoadMoreError(val cause: AlertsError) : AlertsEvent

    data class AlertTriggeredOnUpsert(val id: String) : AlertsEvent

    data class AlertEnabledUpdateSuccess(val id: String, val isEnabled: Boolean) : AlertsEvent

    /**
     * Keeps the requested id and flag alongside the cause, identifying which toggle failed.
     */
    data class AlertEnabledUpdateError(val id: String, val isEnabled: Boolean, val cause: AlertsError) : AlertsEvent

    data class MovementCreationSuccess(val alert: Alert) : AlertsEvent

    data class MovementCreationError(val cause: AlertsError) : AlertsEvent

    data class TargetCreationSuccess(val alert: Alert) : AlertsEvent

    data class TargetCreationError(val cause: AlertsError) : AlertsEvent

    data object MovementUpdateSuccess : AlertsEvent

    data class MovementUpdateError(val cause: AlertsError) : AlertsEvent

    data object TargetUpdateSuccess : AlertsEvent

    data class TargetUpdateError(val cause: AlertsError) : AlertsEvent

    data object DeletionSuccess : AlertsEvent

    /**
     * Carries the id although DeletionSuccess carries none.
     */
    data class DeletionError(val id: String, val cause: AlertsError) : AlertsEvent


    data object Refreshing : AlertsEvent

    data object LoadingMore : AlertsEvent

    data object AlertEnabledUpdating : AlertsEvent

    data object MovementCreating : AlertsEvent

    data object TargetCreating : AlertsEvent

    data object MovementUpdating : AlertsEvent

    data object TargetUpdating : AlertsEvent

    data object Deleting : AlertsEvent

}
