/*
 * Exposes the alerts list widget's params as a read-only StateFlow and sends back navigation to
 * the FlowRouter. The params are built once, from the screen params' ticker with the Settings
 * navigation source. Nothing in this class updates the state after construction.
 */
package com.jalveno.app.ui.feature.alertslist.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.widget.alertslist.AlertListWidgetNavigationSource
import com.jalveno.app.widget.alertslist.AlertsListWidgetParams
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AlertsListViewModel @Inject constructor(
    private val params: AlertsListScreenParams,
    private val router: FlowRouter,
) : ViewModel() {

    private val widgetParamsState = MutableStateFlow(
        AlertsListWidgetParams(
            ticker = params.ticker,
            navigationSource = AlertListWidgetNavigationSource.Settings,
        )
    )
    val widgetParamsFlow = widgetParamsState.asStateFlow()

    fun onBack() {
        router.exit()
    }
}
