/*
 * Emits the payload-free ZeroServiceFeeSuccessfullyApplied message on eventFlow.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage

suspend fun ExchangeCalcStore.EmitZeroServiceFeeApplied() {
    eventFlow.emit(ExchangeMessage.ZeroServiceFeeSuccessfullyApplied)
}
