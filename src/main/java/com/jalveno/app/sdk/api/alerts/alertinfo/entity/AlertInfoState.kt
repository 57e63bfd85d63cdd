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
