/*
 * Holds the calculator's state as an immutable ReduxState. It covers the chosen coins, the amount
 * strings, the field being edited, the applied and requested rate modes, quote values,
 * notifications, and loading, error, timer and promocode data.
 */
package com.jalveno.app.features.exchange.domain.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.system.ReduxState
import java.math.BigDecimal

/**
 * Amounts, rate, rate id and fees default to null. rateMode and userRequestedRateMode are separate
 * fields of different types, so the applied mode and the user's request can differ.
 */
data class CalcState(
    val fromCoin: Currency,
    val fromAmount: String? = null,
    val toCoin: Currency,
    val toAmount: String? = null,
    val focused: Field = Field.From,

    val rateMode: RateMode = RateMode.Float,
    val userRequestedRateMode: UserRateMode = UserRateMode.Float,

    val isFirstCalculationAfterWtpNumberChange: Boolean = false,

    val rateValue: BigDecimal? = null,
    val rateId: String? = null,
    val fee: BigDecimal? = null,
    val networkFee: BigDecimal? = null,

    val fromNotification: String? = null,
    val toNotification: String? = null,

    val isLoading: Boolean = false,

    val error: CalculateError? = null,

    val isFixedRateModeSupport: Boolean = true,
    val autoRefreshTimer: AutoRefreshTimerState? = null,
    val arrivalTime: ArrivalTime? = null,
    val promocodeStatus: PromocodeStatus = PromocodeStatus.None,
) : ReduxState
