/*
 * Distinguishes floating from fixed exchange rates for the progress widget.
 */
package com.jalveno.app.widget.exchange.progressinfo

enum class ExchangeRateMode {
    Float,
    Fixed
}
