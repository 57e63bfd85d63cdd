/*
 * Names the three exchange stages; StatusDescription picks an animated icon by them.
 */
package com.jalveno.app.features.processing.ui.exchange.compose

enum class ExchangeStep {
    Confirming,
    Exchanging,
    Sending,
}
