package com.jalveno.app.compose.feature.alerts

import com.jalveno.app.base.resources.TextResource

/**
 * What AlertsList draws: skeletons, the empty or error notice, or the rows with their refresh and
 * load-more flags. A null warning flag leaves the notifications warning as it was.
 */
sealed interface AlertsListState {
    data object NoneAndLoading : AlertsListState
    data object Empty : AlertsListState
    data class Error(val message: TextResource?) : AlertsListState
    data class Data(
        val alertsItems: List<AlertsItemState>,
        val isLoading: Boolean = false,
        val isLoadingMore: Boolean = false,
        val canLoadMoreItems: Boolean = false,
        val showNotificationsDisabledWarning: Boolean? = null,
    ) : AlertsListState {
        companion object {
            fun create(): Data = Data(alertsItems = emptyList())
        }
    }
}
