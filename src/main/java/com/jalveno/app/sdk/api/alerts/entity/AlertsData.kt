/*
 * Pairs a list of alerts with a hasMore flag for further results.
 */
package com.jalveno.app.sdk.api.alerts.entity

data class AlertsData(
    val list: List<Alert>,
    val hasMore: Boolean,
)
