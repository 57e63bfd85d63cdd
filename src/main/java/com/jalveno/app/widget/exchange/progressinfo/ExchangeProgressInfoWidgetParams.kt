/*
 * Bundles the current exchange step and rate mode passed to the widget.
 */
package com.jalveno.app.widget.exchange.progressinfo

data class ExchangeProgressInfoWidgetParams(
    val currentStep: ExchangeProgressStep,
    val rateMode: ExchangeRateMode,
)
