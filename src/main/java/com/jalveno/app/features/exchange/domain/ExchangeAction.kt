/*
 * Defines the calculator's actions as a closed set of types, so a when over ExchangeAction can
 * cover each case. The data classes carry their inputs and compare by value, while the objects are
 * single instances that carry no data.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.entity.CalcState
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode

/**
 * The calculator's actions (ExchangeReducer); the store hands each one to the confirm reducer too.
 */
sealed interface ExchangeAction : ReduxAction {

    /**
     * From and To hold the same three actions, so the nesting type, not a flag, tells which side
     * changed; amounts travel as the field's text rather than as numbers.
     */
    sealed interface From : ExchangeAction {
        data class ChangeCoin(val currency: Currency, val isTopCoin: Boolean) : From
        data class ChangeAmount(val amount: String) : From
        object SetFocused : From
    }

    sealed interface To : ExchangeAction {
        data class ChangeCoin(val currency: Currency, val isTopCoin: Boolean) : To
        data class ChangeAmount(val amount: String) : To
        object SetFocused : To
    }

    object SwapCoins : ExchangeAction
    object FixError : ExchangeAction
    object ClearError : ExchangeAction
    object AdjustAmountsFormat : ExchangeAction
    object ChangeWtpNumber : ExchangeAction
    data class ChangeUserRateMode(val userRateMode: UserRateMode) : ExchangeAction

    /**
     * Only the rate mode is required and the coin and amount fields are nullable. There is no
     * receiving amount, so an offer can set the receiving coin but never its amount.
     */
    data class ApplyOffer(
        val userRateMode: UserRateMode,
        val fromCoin: Currency?,
        val fromAmount: String?,
        val toCoin: Currency?,
    ) : ExchangeAction

    /** isForce: the user asked for it (the estimate is then reported). */
    data class Refresh(val isForce: Boolean = false) : ExchangeAction
    /**
     * Like Refresh, these default isForce to false, so RefreshIfNotLoading() equals
     * RefreshIfNotLoading(isForce = false).
     */
    data class RefreshIfNotLoading(val isForce: Boolean = false) : ExchangeAction
    data class RefreshRestoring(val isForce: Boolean = false) : ExchangeAction
    /**
     * RefreshRestoringFailed and DataDidLoad carry a whole CalcState rather than single fields.
     */
    data class RefreshRestoringFailed(val state: CalcState) : ExchangeAction
    data class DataDidLoad(val state: CalcState) : ExchangeAction

    data class ValidatePromocode(val code: String) : ExchangeAction
    data class ApplyPromocode(val code: String) : ExchangeAction
}
