/*
 * Bundles the calculation state and the confirmation state into one immutable value.
 */
package com.jalveno.app.sdk.api.exchange.entity

data class ExchangeState(
    val calcState: CalcState,
    val confirmState: ConfirmState,
)
