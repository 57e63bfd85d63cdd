package com.jalveno.app.sdk.feature.explore.coininfo.data.network.entity

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Returns the absolute change given the current price and the percent change over the period. For
 * example, price 110 and +10% gives 110 − 110/1.1 = 10. A percent of −100 makes the divisor zero
 * and throws ArithmeticException.
 */
internal fun BigDecimal.calculateChange(percentChange: BigDecimal): BigDecimal {
    val initialValue = this
    // Формула: S = S0 - [S0 / (1 + PA/100)]
    return initialValue - initialValue.divide(
        BigDecimal.ONE + percentChange.divide(BigDecimal(100), 8, RoundingMode.HALF_UP),
        8,
        RoundingMode.HALF_UP
    )
}

/**
 * A null receiver returns null. A non-zero value is returned unchanged.
 */
internal fun BigDecimal?.nullIfZero(): BigDecimal? {
    return if (this?.signum() == 0) { null } else { this }
}
