/*
 * One-off exchange events for the fragment; the only one signals a copied transaction id.
 */
package com.jalveno.app.features.processing.ui.exchange

sealed class ExchangeEvent {
    object TransactionCopied : ExchangeEvent()
}
