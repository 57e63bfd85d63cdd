package com.jalveno.app.sdk.feature.buy.calculator.domain.redux

import com.jalveno.app.sdk.api.buy.base.entity.BuySourceData

/**
 * For example, "12.500" becomes "12.5" and "100.0" becomes "100", not "1E+2".
 */
internal fun normalizeAmount(data: BuySourceData): BuySourceData = data.toPlainAmount()

// Drops trailing zeros from a numeric amount; text that is not a number is kept as is.
private fun BuySourceData.toPlainAmount() =
    copy(fiatAmount = fiatAmount.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: fiatAmount)
