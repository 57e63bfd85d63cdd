/*
 * Holds the fiat and crypto amount texts shown in the two input fields.
 */
package com.jalveno.app.widget.buycalculator.ui

data class AmountsViewState(
    val fromAmount: String,
    val toAmount: String,
) {
    companion object
}
