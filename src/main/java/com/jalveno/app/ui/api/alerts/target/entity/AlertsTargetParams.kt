/*
 * Holds a ticker, a nullable key, and whether to create an alert or update one by id.
 */
package com.jalveno.app.ui.api.alerts.target.entity

data class AlertsTargetParams(val key: String?, val ticker: String, val type: Type) {
    sealed interface Type {
        data class Update(val alertId: String) : Type
        data object Create : Type
    }
}
