/*
 * Carries the single ExchangeCurrencyChooseMode that the currency chooser is opened with.
 */
package com.jalveno.app.ui.api.exchange.choosecurrency.entity

data class ExchangeCurrencyChooseParams(
    val mode: ExchangeCurrencyChooseMode,
)
