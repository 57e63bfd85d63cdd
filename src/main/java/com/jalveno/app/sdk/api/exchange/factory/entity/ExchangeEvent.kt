/*
 * Events carried by ExchangeFeatureFactory.events; its one case, TransactionCreated, is a
 * singleton with no data.
 */
package com.jalveno.app.sdk.api.exchange.factory.entity

sealed interface ExchangeEvent {
    object TransactionCreated : ExchangeEvent
}
