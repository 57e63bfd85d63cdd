/*
 * Defines the contract between the alerts list widget UI and its state holder. Three StateFlows
 * carry the list state, the operations flag and the current dialog. A Channel carries one-shot
 * events. The on... methods receive user actions such as paging, refresh, retry, toggling,
 * deletion, type choice and ticker selection. Subclasses decide how each action updates these
 * streams.
 */
package com.jalveno.app.widget.alertslist.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.compose.feature.alerts.AlertsItemState
import com.jalveno.app.sdk.api.alerts.entity.AlertType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow

public abstract class AlertsListWidgetViewModel : ViewModel() {

    public abstract val items: StateFlow<AlertsListWidgetViewState>

    /** True after an alert was set active and triggered at once: the root scrolls up and refreshes. */
    public abstract val operations: StateFlow<Boolean>

    /**
     * Because this is a Channel, each event is received once by a single collector and is not
     * replayed to later collectors.
     */
    public abstract val events: Channel<AlertsListWidgetEvent>

    public abstract val dialogState: StateFlow<AlertsListWidgetDialogState>

    public abstract fun onItemStateChanged(state: AlertsItemState)

    public abstract fun onLoadMore()

    public abstract fun onRefresh()

    public abstract fun onRetryClicked()

    public abstract fun onErrorDismissed()

    public abstract fun onAddAlertClicked()

    public abstract fun onDeleteClicked(id: String)

    public abstract fun onAlertClicked(alertId: String, ticker: String)

    public abstract fun onAlertToggled(id: String, isChecked: Boolean)

    public abstract fun onBackClicked()

    public abstract fun onSettingsClicked()

    public abstract fun onDismissDialog()

    public abstract fun onTypeChoiceClicked(type: AlertType)

    public abstract fun onTickerSelected(ticker: String)
}
