/*
 * Defines the actions that BuyCalculatorReducer consumes: user edits to the amount, currencies,
 * country and promocode, refresh and fix requests, and the two calculation outcomes DataDidLoad
 * and DataLoadError.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorError
import com.jalveno.app.sdk.api.buy.base.entity.BuyCountryAndState
import com.jalveno.app.sdk.api.buy.base.entity.ChosenOfferState
import com.jalveno.app.sdk.api.buy.base.entity.Offer
import com.jalveno.app.sdk.api.buy.base.entity.Provider

internal sealed interface BuyCalculatorAction : ReduxAction {
    data class ChangeFiatAmount(
        val fiatAmount: String,
    ) : BuyCalculatorAction

    data object AdjustFiatAmountFormat : BuyCalculatorAction

    /**
     * Stores the country without queuing a calculation, unlike ChangeCountyAndState, which also
     * emits Calculate and clears forcedProvider.
     */
    data class SaveCountry(
        val countryAndState: BuyCountryAndState,
    ) : BuyCalculatorAction

    data class ChangeCountyAndState(
        val countryAndState: BuyCountryAndState,
    ) : BuyCalculatorAction

    /**
     * shouldSendAnalytics is copied into the Calculate side effect that Refresh queues. It
     * defaults to true.
     */
    data class Refresh(
        val shouldSendAnalytics: Boolean = true,
    ) : BuyCalculatorAction

    data class DataLoadError(
        val error: BuyCalculatorError,
    ) : BuyCalculatorAction

    data class DataDidLoad(
        val offersSorted: List<Offer>,
        val chosenOfferState: ChosenOfferState,
    ) : BuyCalculatorAction

    data object FixError : BuyCalculatorAction

    data class ChangeFiatCurrency(
        val fiatCurrency: BuyCalculatorCurrency,
        val isTop: Boolean,
    ) : BuyCalculatorAction

    data class ChangeCryptoCurrency(
        val cryptoCurrency: BuyCalculatorCurrency,
        val isTop: Boolean,
    ) : BuyCalculatorAction

    /**
     * A null field keeps the current value from the state. The action always drops the previous
     * offer list, and forcedProvider is moved to the front of the offers once data loads.
     */
    data class ApplyOffer(
        val fiatCurrency: BuyCalculatorCurrency?,
        val fiatAmount: String?,
        val cryptoCurrency: BuyCalculatorCurrency?,
        val forcedProvider: Provider?,
    ) : BuyCalculatorAction

    /**
     * Only emits a validation event. State and promocode status stay unchanged until
     * ApplyPromocode arrives.
     */
    data class ValidatePromocodeAction(
        val promocode: String,
    ) : BuyCalculatorAction

    data class ApplyPromocode(
        val promocode: String,
    ) : BuyCalculatorAction
}
