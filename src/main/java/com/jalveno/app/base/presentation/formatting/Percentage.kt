package com.jalveno.app.base.presentation.formatting

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Извлекаем информацию о знаке перед округлением, чтобы он не слетел при округлении до нуля. Вид "минус ноль" недопустим.
 * Если сумма < 1, то в целях сохранения точности после 1-ой значащей цифры остается еще одна (но не меньше [roundingScale] знаков).
 * Формат текста: "(+|-)123(Separator)456((Separator)789)%"
 */
fun BigDecimal.formatPercentage(
    roundingScale: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_UP,
    thousandsSeparator: Char = nonBreakingSpace,
    addPlusSign: Boolean = false,
    addMinusSign: Boolean = false
): String {
    // The sign is taken from the unrounded value, following the same rule as formatMoney.
    val sign = when {
        this < BigDecimal.ZERO && addMinusSign -> "-"
        this >= BigDecimal.ZERO && addPlusSign -> "+"
        else -> ""
    }
    val absDecimal = this.abs()
    // The value is not multiplied by 100: 12.345 prints as "12.35%" with HALF_UP.
    val formatted = if (absDecimal >= BigDecimal.ONE) {
        absDecimal
            .setScale(roundingScale, roundingMode)
            .formatWith(groupingFormat(roundingScale, thousandsSeparator))
    } else {
        // Below one, the first nonzero fraction digit and one more are kept, never fewer than
        // roundingScale digits.
        val scaleAdjustedForInsignificantScale = absDecimal.significantScale(roundingScale)
        val scaleForTinyTotal = roundingScale.coerceAtLeast(scaleAdjustedForInsignificantScale)
        absDecimal
            .setScale(scaleForTinyTotal, roundingMode)
            .formatWith(createGroupingFormat(scaleForTinyTotal, thousandsSeparator))
    }
    return sign
        .plus(formatted)
        .plus("%")
}

private fun groupingFormat(scale: Int, groupingSeparator: Char): DecimalFormat =
    createGroupingFormat(scale, groupingSeparator)
