/*
 * Exchange steps this widget can show, each mapped to one label and fraction.
 */
package com.jalveno.app.widget.exchange.shortprogressinfo

enum class ExchangeProgressStep {
    WalletAddress,
    Payment
}
