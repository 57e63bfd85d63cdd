/*
 * Immutable view state for the alerts list widget, holding only the list state.
 */
package com.jalveno.app.widget.alertslist.ui

import com.jalveno.app.compose.feature.alerts.AlertsListState

public data class AlertsListWidgetViewState(
    val listState: AlertsListState
) {

    companion object {

        /**
         * With no argument, the state starts from the default data list state that
         * AlertsListState.Data.create() builds.
         */
        fun create(
            listState: AlertsListState = AlertsListState.Data.create()
        ) = AlertsListWidgetViewState(listState)
    }
}
