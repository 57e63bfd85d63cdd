/*
 * Combines amount and currency state; error defaults to null and loading to false.
 */
package com.jalveno.app.widget.exchangeamount.domain.entity

data class ExchangeAmountState(
    val amountState: AmountState,
    val currencyState: CurrencyState,
    val error: AmountError? = null,
    val isLoading: Boolean = false
)
