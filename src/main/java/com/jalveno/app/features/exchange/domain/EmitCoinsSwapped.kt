/*
 * Emits the CoinsSwapped message on the store's eventFlow; it carries no data.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.sdk.api.exchange.wtp.entity.ExchangeMessage

internal suspend fun ExchangeCalcStore.emitCoinsSwapped() {
  eventFlow.emit(ExchangeMessage.CoinsSwapped)
}
