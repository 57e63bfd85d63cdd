package com.jalveno.app.sdk.api.exchange.entity

import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import java.math.BigDecimal

/**
 * Defaults give a fresh state: float rate, From field focused, not loading and no error, so
 * isReadyToCalculate starts true. rateMode and userRequestedRateMode are separate fields and can
 * differ.
 */
data class CalcState(
    val fromCoin: Currency,
    val fromAmount: String? = null,
    val toCoin: Currency,
    val toAmount: String? = null,
    val toAmountOld: String? = null,
    val focused: Field = Field.From,
    val rateMode: RateMode = RateMode.Float,
    val userRequestedRateMode: UserRateMode = UserRateMode.Float,
    val isFirstCalculationAfterWtpNumberChange: Boolean = false,
    val rateValue: BigDecimal? = null,
    val rateId: String? = null,
    val fee: BigDecimal? = null,
    val feeOld: BigDecimal? = null,
    val networkFee: BigDecimal? = null,
    val fromNotification: String? = null,
    val toNotification: String? = null,
    val isLoading: Boolean = false,
    val error: CalculateError? = null,
    val isFixedRateModeSupport: Boolean = true,
    val autoRefreshTimer: AutoRefreshTimerState? = null,
    val arrivalTime: ArrivalTime? = null,
    val promocodeStatus: PromocodeStatus = PromocodeStatus.None,
    val estimatedBonusAmountForUsualRate: BigDecimal? = null,
    val estimatedBonusAmountForUsualRateUsd: BigDecimal? = null,
) : ReduxState
