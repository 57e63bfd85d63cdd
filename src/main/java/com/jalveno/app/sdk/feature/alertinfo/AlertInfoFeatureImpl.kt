/*
 * Adapts the alert-info Redux store to the public AlertInfoFeature: its state is the store's
 * state, and the two calls only dispatch Load or ReloadIfError, leaving all work to the store.
 */
package com.jalveno.app.sdk.feature.alertinfo

import com.jalveno.app.sdk.api.alerts.alertinfo.AlertInfoFeature
import com.jalveno.app.sdk.feature.alertinfo.domain.redux.AlertInfoAction
import com.jalveno.app.sdk.feature.alertinfo.domain.redux.AlertInfoReduxStore
import javax.inject.Inject

internal class AlertInfoFeatureImpl @Inject constructor(
    private val store: AlertInfoReduxStore
) : AlertInfoFeature {

    override val state = store.state

    override fun loadAlertInfo() {
        store.dispatch(AlertInfoAction.Load)
    }

    override fun refreshAlertInfo() {
        store.dispatch(AlertInfoAction.ReloadIfError)
    }
}
