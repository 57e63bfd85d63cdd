/*
 * Redux actions for alert info: Load and ReloadIfError request data, and the fetch result comes
 * back as DataLoadSuccess with the Alert or as DataLoadError with an AlertsError.
 */
package com.jalveno.app.sdk.feature.alertinfo.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface AlertInfoAction : ReduxAction {
    data object Load : AlertInfoAction
    data object ReloadIfError : AlertInfoAction
    data class DataLoadSuccess(val alert: Alert) : AlertInfoAction
    data class DataLoadError(val error: AlertsError) : AlertInfoAction
}
