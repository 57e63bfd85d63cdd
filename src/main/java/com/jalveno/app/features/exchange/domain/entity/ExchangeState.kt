/*
 * Pairs calculator and confirm state so readiness checks can read both.
 */
package com.jalveno.app.features.exchange.domain.entity

import com.jalveno.app.features.exchange.domain.confirm.ConfirmState

data class ExchangeState(
    val calcState: CalcState,
    val confirmState: com.jalveno.app.features.exchange.domain.confirm.ConfirmState,
)
