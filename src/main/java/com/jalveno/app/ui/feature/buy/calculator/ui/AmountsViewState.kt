/*
 * Holds the from and to amounts as display strings; its companion object is empty.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

data class AmountsViewState(
    val fromAmount: String,
    val toAmount: String,
) {
    companion object
}
