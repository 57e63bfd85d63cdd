/*
 * Optional id, ticker and price strings for a target alert update, all null by default.
 */
package com.jalveno.app.sdk.api.alerts.entity

data class TargetAlertUpdate(
    val id: String? = null,
    val ticker: String? = null,
    val price: String? = null) {
}
