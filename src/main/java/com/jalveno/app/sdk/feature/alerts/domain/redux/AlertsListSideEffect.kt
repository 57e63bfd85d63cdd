/*
 * Side effects of the alerts list: LoadOrRefresh and LoadMore ask for data, and the event pairs
 * report a refresh or a load-more starting, succeeding, or failing with an AlertsError, the same
 * shape as HistoryEvent.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

internal sealed interface AlertsListSideEffect : ReduxSideEffect {
    data object LoadOrRefresh : AlertsListSideEffect
    data object LoadMore : AlertsListSideEffect
    data object RefreshingEvent : AlertsListSideEffect
    data object RefreshSuccessEvent : AlertsListSideEffect
    data class RefreshErrorEvent(val cause: AlertsError) : AlertsListSideEffect
    data object LoadingMoreEvent : AlertsListSideEffect
    data object LoadMoreSuccessEvent : AlertsListSideEffect
    data class LoadMoreErrorEvent(val cause: AlertsError) : AlertsListSideEffect
}
