/*
 * Ticker and price for a new target alert, both optional strings defaulting to null.
 */
package com.jalveno.app.sdk.api.alerts.entity

data class TargetAlertCreation(
    val ticker: String? = null,
    val price: String? = null) {

}
