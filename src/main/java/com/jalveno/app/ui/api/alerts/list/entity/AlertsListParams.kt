/*
 * Holds the optional ticker passed to the alerts list; null means none.
 */
package com.jalveno.app.ui.api.alerts.list.entity

data class AlertsListParams(
    val ticker: String?,
)
