/*
 * Creation input for a movement alert; the thresholds default to 0, with notification on any
 * change, every time.
 */
package com.jalveno.app.sdk.api.alerts.entity

data class MovementAlertCreation(
    val ticker: String? = null,
    val percentChangeDrop: Int? = 0,
    val percentChangeRaise: Int? = 0,
    val shouldNotifyForAnyChange: Boolean = true,
    val frequency: AlertFrequency = AlertFrequency.Everytime,
)
