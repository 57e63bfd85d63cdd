package com.jalveno.app.sdk.api.alerts.alertinfo

import com.jalveno.app.sdk.api.alerts.alertinfo.entity.AlertInfoState
import i90.p0_2

/**
 * Exposes a single alert's state, with load and refresh as separate calls.
 */
interface AlertInfoFeature {
    val state: p0_2<AlertInfoState>
    fun loadAlertInfo()
    fun refreshAlertInfo()
}
