/*
 * Side effects the buy calculator's reducers pass to their listener. Currency change events carry
 * the old and new tickers, a flag for whether the new one is a top currency, and the opposite
 * side's ticker. Other effects carry a promocode to validate, the sorted offers with the
 * chosen-offer state, and source data to calculate from.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.buy.base.entity.BuySourceData
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.jalveno.app.sdk.api.buy.base.entity.Offer

internal sealed class BuyCalculatorSideEffect : ReduxSideEffect {
    data class FiatCurrencyChangedEvent(
        val oldFiatCurrencyTicker: String,
        val newFiatCurrencyTicker: String,
        val isNewFiatCurrencyTop: Boolean,
        val cryptoCurrencyTicker: String,
    ) : BuyCalculatorSideEffect()

    data class CryptoCurrencyChangedEvent(
        val oldCryptoCurrencyTicker: String,
        val newCryptoCurrencyTicker: String,
        val isNewCryptoCurrencyTop: Boolean,
        val fiatCurrencyTicker: String,
    ) : BuyCalculatorSideEffect()

    data class ValidatePromocodeEvent(
        val promocode: String,
    ) : BuyCalculatorSideEffect()

    data class DataDidLoad(
        val offersSorted: List<Offer>,
        val chosenOfferState: ChosenOfferState,
    ) : BuyCalculatorSideEffect()

    data class Calculate(
        val sourceData: BuySourceData,
        val shouldSendAnalytics: Boolean = true,
    ) : BuyCalculatorSideEffect()
}
