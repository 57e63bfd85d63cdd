/*
 * Update input for a movement alert; every field defaults to null, unlike the creation defaults.
 */
package com.jalveno.app.sdk.api.alerts.entity

data class MovementAlertUpdate(
    val id: String? = null,
    val ticker: String? = null,
    val percentChangeDrop: Int? = null,
    val percentChangeRaise: Int? = null,
    val shouldNotifyForAnyChange: Boolean? = null,
    val frequency: AlertFrequency? = null,
)
