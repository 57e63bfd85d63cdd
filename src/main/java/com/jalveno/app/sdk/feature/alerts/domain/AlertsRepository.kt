/*
 * Declares the suspend data operations behind the alerts interactors: paged loading, creating and
 * updating target and movement alerts, deleting, and toggling the enabled flag. The interactors
 * catch exceptions thrown by these calls and turn them into result values.
 */
package com.jalveno.app.sdk.feature.alerts.domain

import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.MovementAlertCreation
import com.jalveno.app.sdk.api.alerts.entity.MovementAlertUpdate
import com.jalveno.app.sdk.api.alerts.entity.TargetAlertCreation
import com.jalveno.app.sdk.api.alerts.entity.TargetAlertUpdate

interface AlertsRepository {

    /**
     * Takes a page size and a starting offset.
     */
    suspend fun loadAlerts(limit: Int, offset: Int): Collection<Alert>
    suspend fun createTargetAlert(alert: TargetAlertCreation): Alert
    suspend fun createMovementAlert(alert: MovementAlertCreation): Alert
    suspend fun updateTargetAlert(alert: TargetAlertUpdate): Alert
    suspend fun updateMovementAlert(alert: MovementAlertUpdate): Alert
    suspend fun deleteAlert(id: String)
    suspend fun updateAlertEnabled(id: String, isEnabled: Boolean)
}
