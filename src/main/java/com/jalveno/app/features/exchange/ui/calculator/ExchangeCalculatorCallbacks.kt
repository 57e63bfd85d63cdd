/*
 * Bundles three no-argument click handlers, passed together as one value.
 */
package com.jalveno.app.features.exchange.ui.calculator

data class ExchangeCalculatorCallbacks(
    val onFloatingModeClick: () -> Unit,
    val onFixedModeClick: () -> Unit,
    val onFeesInfoExpand: () -> Unit
)
