/*
 * Bundles the handlers for amount edits, focus changes, currency clicks and error clicks into one
 * value.
 */
package com.jalveno.app.widget.exchangeamount.domain.entity

data class ExchangeAmountCallbacks(
    val onAmountChange: (String) -> Unit,
    val onAmountFocusChange: (Boolean) -> Unit,
    val onCurrencyClick: () -> Unit,
    val onErrorClick: (String) -> Unit
) {
    companion object
}
