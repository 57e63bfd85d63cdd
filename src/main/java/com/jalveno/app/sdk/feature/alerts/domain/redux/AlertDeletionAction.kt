/*
 * Actions for deleting one alert by id: a request, a failure carrying the id and its AlertsError,
 * and a success without payload.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

sealed interface AlertDeletionAction : ReduxAction {
    class DeleteAlert(val id: String) : AlertDeletionAction
    data class DeletionError(val id: String, val cause: AlertsError) : AlertDeletionAction
    data object DeletionSuccess : AlertDeletionAction
}
