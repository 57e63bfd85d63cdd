/*
 * Exposes alert info as observable state, with separate load and refresh commands.
 */
package com.jalveno.app.sdk.api.alerts.alertinfo

import com.jalveno.app.sdk.api.alerts.alertinfo.entity.AlertInfoState
import kotlinx.coroutines.flow.StateFlow
interface AlertInfoFeature {
    val state: StateFlow<AlertInfoState>
    fun loadAlertInfo()
    fun refreshAlertInfo()
}
