/*
 * Sends exchange-calculator analytics events through the injected AppEventsFeature, one method per
 * user action or estimate outcome. Each method builds one AppEvent and logs it at once, so nothing
 * is stored between calls and the calls can come in any order. The estimate and submit methods
 * read rate mode, coins, amounts and promocode from a CalcState snapshot. They map RateMode onto
 * the event's rate type and amount type.
 */
package com.jalveno.app.features.exchange.domain.analytics

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.FixedTransactionAmountType
import com.jalveno.app.sdk.api.appevents.entity.RateType
import com.jalveno.app.sdk.api.exchange.entity.CalcState
import com.jalveno.app.sdk.api.exchange.entity.RateMode
import com.jalveno.app.sdk.api.exchange.entity.promocode

import javax.inject.Inject

/**
 * Stateless wrapper. Its only field is the event sink, so one instance can serve any number of
 * calls.
 */
internal class CalculatorAnalyticsInteractor @Inject constructor(
    private val appEvents: AppEventsFeature,
) {

    /**
     * Reports the "from" amount as text when that field loses focus. The amount is read from the
     * state passed in, not from the input field.
     */
    fun trackAmountFromUnfocused(state: CalcState) {
        appEvents.logEvent(
            AppEvent.OnExchangeAmountFromUnfocused(
                amount = state.fromAmount.toString(),
            )
        )
    }

    /**
     * Same as the "from" variant, but for the "to" amount field.
     */
    fun trackAmountToUnfocused(state: CalcState) {
        appEvents.logEvent(
            AppEvent.OnExchangeAmountToUnfocused(
                amount = state.toAmount.toString(),
            )
        )
    }

    /**
     * Event without parameters, logged when the user starts choosing the source coin.
     */
    fun trackStartCoinFromChoice() {
        appEvents.logEvent(AppEvent.OnExchangeStartCoinFromChoice)
    }

    fun trackStartCoinToChoice() {
        appEvents.logEvent(AppEvent.OnExchangeStartCoinToChoice)
    }

    fun trackFeesInfoExpanded() {
        appEvents.logEvent(AppEvent.OnExchangeFeesInfoExpanded)
    }

    /**
     * Logs a rate-type change to FIXED. It does not say whether the fixed side is "from" or "to".
     */
    fun trackRateFixed(){
        appEvents.logEvent(
            AppEvent.OnExchangeRateTypeChanged(
                rateType = RateType.FIXED
            )
        )
    }

    /**
     * Logs a rate-type change to FLOAT.
     */
    fun trackRateFloat(){
        appEvents.logEvent(
            AppEvent.OnExchangeRateTypeChanged(
                rateType = RateType.FLOAT
            )
        )
    }

    /**
     * Logs a failed estimate with the full calculator context, so the failure can be matched to
     * the pair and amounts that caused it.
     */
    fun trackEstimateError(
        state: CalcState,
        error: Exception
    ) {
        // A null error message becomes the text "null" through toString, and the text is cut to
        // MAX_ERROR_LENGTH characters. For example, a 300-character message is sent as its first
        // 140 characters.
        appEvents.logEvent(
            AppEvent.OnExchangeEstimateError(
                errorMessage = error.message.toString().take(MAX_ERROR_LENGTH),
                rateType = if (state.rateMode == RateMode.Float) {
                    RateType.FLOAT
                } else {
                    RateType.FIXED
                },
                amountType = when(state.rateMode){
                    // Float mode counts as a "from" amount: only FixedTo reports TO, and both
                    // other modes report FROM.
                    RateMode.Float -> FixedTransactionAmountType.FROM
                    RateMode.FixedFrom -> FixedTransactionAmountType.FROM
                    RateMode.FixedTo -> FixedTransactionAmountType.TO
                },
                currencyFrom = state.fromCoin.ticker,
                currencyTo = state.toCoin.ticker,
                amountFrom = state.fromAmount,
                amountTo = state.toAmount,
            )
        )
    }

    /**
     * Logs a successful estimate. A missing promocode is sent as an empty string, so the field is
     * never null.
     */
    fun trackEstimateSuccess(state: CalcState) {
        appEvents.logEvent(
            AppEvent.OnExchangeEstimateSuccess(
                rateType = if (state.rateMode == RateMode.Float) {
                    RateType.FLOAT
                } else {
                    RateType.FIXED
                },
                amountType = when(state.rateMode){
                    RateMode.Float -> FixedTransactionAmountType.FROM
                    RateMode.FixedFrom -> FixedTransactionAmountType.FROM
                    RateMode.FixedTo -> FixedTransactionAmountType.TO
                },
                currencyFrom = state.fromCoin.ticker,
                currencyTo = state.toCoin.ticker,
                amountFrom = state.fromAmount.toString(),
                amountTo = state.toAmount.toString(),
                appliedPromocode = state.promocode ?: "",
            )
        )
    }

    /**
     * Logs the calculator submit with the same fields and mappings as trackEstimateSuccess, taken
     * from the state at the moment of submit.
     */
    fun trackCalculatorSubmit(state: CalcState) {
        appEvents.logEvent(
            AppEvent.OnExchangeCalculatorSubmit(
                rateType = if (state.rateMode == RateMode.Float) {
                    RateType.FLOAT
                } else {
                    RateType.FIXED
                },
                amountType = when(state.rateMode){
                    RateMode.Float -> FixedTransactionAmountType.FROM
                    RateMode.FixedFrom -> FixedTransactionAmountType.FROM
                    RateMode.FixedTo -> FixedTransactionAmountType.TO
                },
                currencyFrom = state.fromCoin.ticker,
                currencyTo = state.toCoin.ticker,
                amountFrom = state.fromAmount.toString(),
                amountTo = state.toAmount.toString(),
                appliedPromocode = state.promocode ?: "",
            )
        )
    }

    /**
     * Holds the cap on the error text length sent with estimate-error events.
     */
    private companion object {
        const val MAX_ERROR_LENGTH = 140
    }

}
