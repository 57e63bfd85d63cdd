/*
 * Turns each AlertsFeature call into a single action dispatched to AlertsReduxStore, and
 * re-exposes the store's state, events and coin overview state as its own properties. No method
 * returns a result; outcomes show up only through those exposed streams once the store handles the
 * action. Calls fall into list loading, deletion and enabled toggling of saved alerts, target
 * alerts and movement alerts, the last two each split into a creation draft and an edit draft.
 * clearAlerts is the one call that releases the store instead of dispatching.
 */
package com.jalveno.app.sdk.feature.alerts

import com.jalveno.app.sdk.api.alerts.AlertsFeature
import com.jalveno.app.sdk.api.alerts.entity.AlertFrequency
import com.jalveno.app.sdk.feature.alerts.domain.redux.AlertDeletionAction
import com.jalveno.app.sdk.feature.alerts.domain.redux.AlertEnabledUpdateAction
import com.jalveno.app.sdk.feature.alerts.domain.redux.AlertsListAction
import com.jalveno.app.sdk.feature.alerts.domain.redux.AlertsReduxStore
import com.jalveno.app.sdk.feature.alerts.domain.redux.MovementAlertCreationAction
import com.jalveno.app.sdk.feature.alerts.domain.redux.MovementAlertUpdateAction
import com.jalveno.app.sdk.feature.alerts.domain.redux.TargetAlertCreationAction
import com.jalveno.app.sdk.feature.alerts.domain.redux.TargetAlertUpdateAction
import javax.inject.Inject

internal class AlertsFeatureImpl @Inject constructor(
    private val reduxStore: AlertsReduxStore
) : AlertsFeature {

    override val state = reduxStore.state
    override val events = reduxStore.events

    /**
     * Taken from the store's coinOverviewState, not from a separate alerts state.
     */
    override val alertsState = reduxStore.coinOverviewState

    override fun loadAlerts() {
        reduxStore.dispatch(AlertsListAction.LoadOrRefresh)
    }

    /**
     * Sends ReloadOrRefreshIfError, an action separate from the ReloadIfError sent by
     * dismissError.
     */
    override fun refreshAlerts() {
        reduxStore.dispatch(AlertsListAction.ReloadOrRefreshIfError)
    }

    override fun loadMoreAlerts() {
        reduxStore.dispatch(AlertsListAction.LoadMore)
    }

    override fun dismissError() {
        reduxStore.dispatch(AlertsListAction.ReloadIfError)
    }

    override fun saveAlert() {
        // Dispatches CreateAlert for the target creation draft that setTicker and setTargetPrice
        // fill.
        reduxStore.dispatch(TargetAlertCreationAction.CreateAlert)
    }

    /**
     * Seeds the edit draft through TargetAlertUpdateAction, not the creation draft used by
     * setTargetPrice and saveAlert.
     */
    override fun createAlert(id: String, ticker: String, price: String) {
        reduxStore.dispatch(TargetAlertUpdateAction.SetInitialData(id, ticker, price))
    }

    override fun loadAlertsForTicker(ticker: String) {
        // Only sets the ticker on the movement creation draft; no list load is dispatched here.
        reduxStore.dispatch(MovementAlertCreationAction.SetTicker(ticker))
    }

    override fun updateTargetAlert() {
        // Sends UpdateAlert for the target edit draft seeded by createAlert and changed by
        // setPriceDraft.
        reduxStore.dispatch(TargetAlertUpdateAction.UpdateAlert)
    }

    override fun deleteAlert(id: String) {
        reduxStore.dispatch(AlertDeletionAction.DeleteAlert(id))
    }

    override fun setPercentChangeTargets(percentChangeDrop: Int?, percentChangeRaise: Int?) {
        // Either percentage may be null; both go to the movement creation draft in one action.
        reduxStore.dispatch(MovementAlertCreationAction.SetPercentChange(percentChangeDrop, percentChangeRaise))
    }

    override fun clearPriceTarget() {
        // Clears only the target creation draft; cancelAlertEdit clears the movement creation
        // draft.
        reduxStore.dispatch(TargetAlertCreationAction.ClearData)
    }

    override fun clearAlerts() {
        // Calls release on the store rather than dispatching an action.
        reduxStore.release()
    }

    /**
     * Methods named update*, *Draft or *ForEdit use the update actions, so the creation and edit
     * drafts stay separate.
     */
    override fun updateMovementAlert() {
        reduxStore.dispatch(MovementAlertUpdateAction.UpdateAlert)
    }

    override fun setNotifyOnChangeEnabled(shouldNotify: Boolean) {
        // Edit-draft counterpart of setNotifyForAnyChange, which writes to the creation draft.
        reduxStore.dispatch(MovementAlertUpdateAction.SetShouldNotifyForAnyPriceChange(shouldNotify))
    }

    override fun setAlertEnabled(id: String, isEnabled: Boolean) {
        // Acts on a saved alert by id, outside both drafts.
        reduxStore.dispatch(AlertEnabledUpdateAction.UpdateAlertEnabled(id, isEnabled))
    }

    override fun setNotifyForAnyChange(shouldNotify: Boolean) {
        reduxStore.dispatch(MovementAlertCreationAction.SetShouldNotifyForAnyPriceChange(shouldNotify))
    }

    override fun setFrequencyForEdit(frequency: AlertFrequency) {
        reduxStore.dispatch(MovementAlertUpdateAction.SetFrequency(frequency))
    }

    override fun setFrequency(frequency: AlertFrequency) {
        reduxStore.dispatch(MovementAlertCreationAction.SetFrequency(frequency))
    }

    override fun startNewAlert() {
        // Movement counterpart of saveAlert: dispatches CreateAlert for the movement creation
        // draft.
        reduxStore.dispatch(MovementAlertCreationAction.CreateAlert)
    }

    override fun setTargetPrice(price: String) {
        reduxStore.dispatch(TargetAlertCreationAction.SetPrice(price))
    }

    override fun setTicker(ticker: String) {
        reduxStore.dispatch(TargetAlertCreationAction.SetTicker(ticker))
    }

    override fun updateAlert(
        id: String,
        ticker: String,
        percentChangeDrop: Int?,
        percentChangeRaise: Int?,
        shouldNotifyForAnyChange: Boolean,
        frequency: AlertFrequency
    ) {
        // Seeds the movement edit draft with every field of an existing alert; updateMovementAlert
        // later sends that draft.
        reduxStore.dispatch(
            MovementAlertUpdateAction.SetInitialData(
                id,
                ticker,
                percentChangeDrop,
                percentChangeRaise,
                shouldNotifyForAnyChange,
                frequency
            )
        )
    }

    override fun setPercentChangeDraft(percentChangeDrop: Int?, percentChangeRaise: Int?) {
        reduxStore.dispatch(MovementAlertUpdateAction.SetPercentChange(percentChangeDrop, percentChangeRaise))
    }

    override fun setPriceDraft(price: String) {
        reduxStore.dispatch(TargetAlertUpdateAction.SetPrice(price))
    }

    override fun cancelAlertEdit() {
        // Clears the movement creation draft, not the edit draft that the update actions fill.
        reduxStore.dispatch(MovementAlertCreationAction.ClearData)
    }
}
