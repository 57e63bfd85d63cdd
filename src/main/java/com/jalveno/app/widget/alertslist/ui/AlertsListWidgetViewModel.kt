package com.jalveno.app.widget.alertslist.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.compose.feature.alerts.AlertsItemState
import h90.g_2
import i90.p0_2

/**
 * The widget UI depends only on this contract. User actions reach it through the on… methods.
 */
public abstract class AlertsListWidgetViewModel : ViewModel() {

    public abstract val items: p0_2

    public abstract val operations: p0_2

    public abstract val events: g_2

    public abstract val dialogState: p0_2

    public abstract fun onItemStateChanged(state: AlertsItemState)

    public abstract fun onLoadMore()

    public abstract fun onRefresh()

    public abstract fun onRetryClicked()

    public abstract fun onErrorDismissed()

    public abstract fun onAddAlertClicked()

    public abstract fun onOperationsClicked(id: String)

    public abstract fun onAlertClicked(alertId: String, ticker: String)

    public abstract fun onAlertToggled(id: String, isChecked: Boolean)

    public abstract fun onBackClicked()

    public abstract fun onSettingsClicked()

    public abstract fun onOverviewClicked()

    public abstract fun onDismissDialog()

    public abstract fun onTypeChoiceClicked()

    public abstract fun onTickerSelected(ticker: String)
}
