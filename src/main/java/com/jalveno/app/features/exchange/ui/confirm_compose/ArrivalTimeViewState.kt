/*
 * Arrival time as a range between two integers, from and to.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose

data class ArrivalTimeViewState(
    val from: Int,
    val to: Int
)
