package com.jalveno.app.sdk.api.alerts.alertinfo.entity

import com.jalveno.app.sdk.api.alerts.entity.Alert

/**
 * Only Data carries an alert; every other state yields null.
 */
fun AlertInfoState.alert(): Alert? {
    // There is no else branch, so a new state must be handled here before it compiles.
    return when (this) {
        is AlertInfoState.None,
        is AlertInfoState.NoneAndError,
        is AlertInfoState.NoneAndLoading,
        -> null

        is AlertInfoState.Data -> this.alert
    }
}
