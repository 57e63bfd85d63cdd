/*
 * Defines the calculator's side effects as a closed set of types: requests to estimate, the
 * outcome of an estimate, and events about coin changes and promo codes.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.entity.CalcState

/**
 * What ExchangeReducer asks the store to do; the store also emits the results to its event flow.
 */
sealed interface ExchangeSideEffect : ReduxSideEffect {

    /** fromUser: an estimate the user started (reported to analytics). */
    data class Calculate(val calcState: CalcState, val fromUser: Boolean = true) : ExchangeSideEffect
    /**
     * Unlike Calculate, this has no fromUser flag.
     */
    data class CalculateRestoring(val calcState: CalcState) : ExchangeSideEffect

    data class CalculationSuccess(val fromAmount: String?, val toAmount: String?) : ExchangeSideEffect

    /**
     * recoverable is a nullable Boolean, so it can be true, false or unknown, and errorCode may
     * also be absent.
     */
    data class CalculationError(
        val fromAmount: String?,
        val toAmount: String?,
        val recoverable: Boolean?,
        val errorCode: TextResource?,
    ) : ExchangeSideEffect

    /**
     * Both coin-change events carry the coin that changed first and the other side's coin last.
     * For example, a new From coin arrives as currencyFrom, with the unchanged To coin as
     * currencyTo.
     */
    data class CoinFromChangedEvent(val currencyFrom: Currency, val isTopCoin: Boolean, val currencyTo: Currency) : ExchangeSideEffect
    data class CoinToChangedEvent(val currencyTo: Currency, val isTopCoin: Boolean, val currencyFrom: Currency) : ExchangeSideEffect
    data class CoinsSwapEvent(val calcState: CalcState) : ExchangeSideEffect
    object ZeroServiceFeeSuccessfullyApplied : ExchangeSideEffect
    data class ValidatePromocodeEvent(val promocode: String) : ExchangeSideEffect
}
