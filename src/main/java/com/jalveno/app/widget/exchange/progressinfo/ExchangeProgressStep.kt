/*
 * Enumerates the exchange steps the progress widget can mark as current.
 */
package com.jalveno.app.widget.exchange.progressinfo

enum class ExchangeProgressStep {
    Calculator,

    WalletAddress,

    Payment
}
