/*
 * Holds the current exchange step that the view model maps to display state.
 */
package com.jalveno.app.widget.exchange.shortprogressinfo

data class ExchangeShortProgressInfoWidgetParams(
    val currentStep: ExchangeProgressStep
)
