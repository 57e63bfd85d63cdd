/*
 * Derives checks from calculator and confirm state: whether the exchange can be confirmed, whether
 * both coins are enabled for their side, and which promocode applies.
 */
package com.jalveno.app.features.exchange.domain.entity

fun CalcState.isFixedRateModeSupported() = isFixedRateModeSupport

/**
 * Float mode only needs a non-empty destination address not marked invalid. Fixed modes also need
 * a valid non-empty refund address and a calculation that is neither loading nor failed.
 */
fun ExchangeState.isConfirmable(): Boolean {
    return if (calcState.rateMode == RateMode.Float) {
        isFromAmountValid()
    } else {
        isFromAmountValid() && confirmState.refundAddress.address.isNotEmpty() && calcState.hasNoError() && !confirmState.refundAddress.validation.isInvalid
    }
}

private fun ExchangeState.isFromAmountValid() = confirmState.destAddress.address.isNotEmpty() && !confirmState.destAddress.validation.isInvalid

fun CalcState.hasNoError() = !isLoading && error == null

fun CalcState.areCurrenciesAvailable() = fromCoin.isEnabledFrom && toCoin.isEnabledTo

/**
 * In fixed modes this returns null even when the promocode status is Applied.
 */
fun CalcState.getAppliedPromocode(): String? = if (rateMode.isFixedRateMode()) null else promocodeStatus.let {
    when (it) {
        is PromocodeStatus.Applied -> it.promocode
        is PromocodeStatus.None -> null
    }
}

fun RateMode.isFixedRateMode() = this == RateMode.FixedFrom || this == RateMode.FixedTo
