/*
 * Defines the calculator's Redux state and the checks derived from it. The extensions read
 * CalcState and ExchangeState to decide whether a swap can proceed, whether a calculation is ready
 * and which promocode applies. They hold no state and compute each value again on every access.
 */
package com.jalveno.app.sdk.api.exchange.entity

import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import java.math.BigDecimal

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

val CalcState.isFixedRateSupported
    get() = isFixedRateModeSupport

/**
 * The destination address must be non-empty and not marked invalid (NotValidated passes), and it
 * must carry an extra id when one is required.
 */
private val ExchangeState.isFromAddressValid
    get() =
        confirmState.destAddress.address.isNotEmpty() &&
                !confirmState.destAddress.validation.isInvalid &&
                confirmState.destAddress.isExtraIdValid()

/**
 * Float mode needs only a usable destination. Fixed modes also need a non-empty refund address
 * that is not marked invalid and has its extra id, plus a calculation that is neither loading nor
 * failed.
 */
val ExchangeState.isSwapValid
    get() = if (calcState.rateMode == RateMode.Float) {
        isFromAddressValid
    } else {
        isFromAddressValid &&
                confirmState.refundAddress.address.isNotEmpty() &&
                calcState.isReadyToCalculate &&
                !confirmState.refundAddress.validation.isInvalid &&
                confirmState.destAddress.isExtraIdValid() &&
                confirmState.refundAddress.isExtraIdValid()
    }

val CalcState.isReadyToCalculate: Boolean
    get() = !isLoading && error == null

val CalcState.isExchangeAvailable: Boolean
    get() =
        fromCoin.enabledTo && toCoin.enabledFrom

/**
 * Fixed-rate modes never carry a promocode; otherwise the result is the applied code, or null when
 * the status is None.
 */
val CalcState.promocode: String? get() {
    if (rateMode.isFixedRate) return null
    return when (val status = promocodeStatus) {
        is PromocodeStatus.Applied -> status.promocode
        is PromocodeStatus.None -> null
    }
}

/**
 * An extraId of " " fails when isExtraIdRequired is true, and any extraId passes when it is not
 * required.
 */
private fun Address.isExtraIdValid(): Boolean {
    return !isExtraIdRequired || !extraId.isNullOrBlank()
}

/**
 * True for FixedFrom and FixedTo; any other RateMode, including Float, gives false.
 */
val RateMode.isFixedRate: Boolean
    get() = this == RateMode.FixedFrom || this == RateMode.FixedTo

/** The "to" amount can be typed only for a pair with fixed rates (typing there switches to FixedTo). */
val CalcState.isToAmountEditable: Boolean
    get() = isFixedRateModeSupport
