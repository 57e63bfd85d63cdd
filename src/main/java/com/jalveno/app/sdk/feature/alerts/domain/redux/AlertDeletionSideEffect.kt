/*
 * Side effects of alert deletion: DeleteAlert names the alert to remove by id, and three events
 * report deleting, success, or failure, the failure with the id and its AlertsError.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface AlertDeletionSideEffect : ReduxSideEffect {
    data class DeleteAlert(val id: String) : AlertDeletionSideEffect
    data object DeletingEvent : AlertDeletionSideEffect
    data object DeletionSuccessEvent : AlertDeletionSideEffect
    data class DeletionErrorEvent(val id: String, val cause: AlertsError) : AlertDeletionSideEffect
}
