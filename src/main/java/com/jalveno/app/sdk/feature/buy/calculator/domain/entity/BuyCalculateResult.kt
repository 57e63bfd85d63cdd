/*
 * Describes the outcome of a buy calculation. It is either an error carrying its
 * BuyCalculatorError, or a success carrying the offer list. Both cases also carry the fiat and
 * crypto currencies, the fiat amount as text and a nullable isF2CUser flag.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.entity

import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError
import com.jalveno.app.sdk.api.buy.base.entity.Offer

sealed interface BuyCalculateResult {
    data class BuyCalculateError(
        val fiatCurrency: BuyCalculatorCurrency,
        val cryptoCurrency: BuyCalculatorCurrency,

        val fiatAmount: String,

        val error: BuyCalculatorError,
        val isF2CUser: Boolean?,
    ) : BuyCalculateResult

    data class BuyCalculateSuccess(
        val fiatCurrency: BuyCalculatorCurrency,
        val cryptoCurrency: BuyCalculatorCurrency,
        val fiatAmount: String,
        val offersSorted: List<Offer>,
        val isF2CUser: Boolean?,
    ) : BuyCalculateResult
}
