/*
 * Redux actions for the alerts list: requests to load, reload, refresh or load more, and the
 * results, which are AlertsData on success or an AlertsError on failure.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.alerts.entity.AlertsData
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface AlertsListAction : ReduxAction {
    data object LoadOrRefresh : AlertsListAction
    data object ReloadIfError : AlertsListAction
    data object ReloadOrRefreshIfError : AlertsListAction
    data object LoadMore : AlertsListAction
    data class DataDidLoad(val data: AlertsData) : AlertsListAction
    data class DataLoadError(val cause: AlertsError) : AlertsListAction
}
