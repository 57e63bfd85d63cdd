/*
 * Holds the alert info screen's Redux state, with a helper that extracts the alert once one is
 * loaded.
 */
package com.jalveno.app.sdk.api.alerts.alertinfo.entity

import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertsError

sealed interface AlertInfoState : ReduxState {
    object None : AlertInfoState
    object NoneAndLoading : AlertInfoState
    data class NoneAndError(val error: AlertsError) : AlertInfoState
    data class Data(val alert: Alert) : AlertInfoState
}

/**
 * Returns the alert only for Data; every other state, loading and error included, gives null.
 */
fun AlertInfoState.alert(): Alert? {
    return when (this) {
        is AlertInfoState.None,
        is AlertInfoState.NoneAndError,
        is AlertInfoState.NoneAndLoading,
        -> null

        is AlertInfoState.Data -> this.alert
    }
}
