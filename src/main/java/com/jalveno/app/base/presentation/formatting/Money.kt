/*
 * Formats BigDecimal amounts as money strings. formatMoney rounds the absolute value, adds an
 * optional sign and places the currency sign before or after the number. formatMoneyCompact
 * switches to millions or billions for large values. Both round with setScale first, then print
 * through a DecimalFormat from createGroupingFormat whose '#' fraction digits drop trailing zeros.
 * Values below one get a larger scale from significantScale, so a small amount keeps two
 * significant digits.
 */
package com.jalveno.app.base.presentation.formatting

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Извлекаем информацию о знаке перед округлением, чтобы он не слетел при округлении до нуля. Вид "минус ноль" недопустим.
 * Если сумма < 1, то в целях сохранения точности после 1-ой значащей цифры остается еще одна (но не меньше [roundingScale] знаков).
 * Формат текста: "(+|-)(currencySign)(123)(Separator)(456)((Separator)(789))(currencySign)"
 */
fun BigDecimal.formatMoney(
    roundingScale: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_UP,
    currencySign: Char? = '$',
    isCurrencySignLeading: Boolean = true,
    thousandsSeparator: Char? = nonBreakingSpace,
    addPlusSign: Boolean = false,
    addMinusSign: Boolean = false
): String {
    // The sign is taken from the unrounded value, so zero counts as non-negative and never shows
    // '-'. Negatives show no sign at all unless addMinusSign is set.
    val sign = when {
        this < BigDecimal.ZERO && addMinusSign -> "-"
        this >= BigDecimal.ZERO && addPlusSign -> "+"
        else -> ""
    }
    val absDecimal = this.abs()
    val formatted = if (absDecimal >= BigDecimal.ONE) {
        absDecimal
            .setScale(roundingScale, roundingMode)
            .formatWith(groupingFormat(roundingScale, thousandsSeparator))
    } else {
        // For 0.00456 with roundingScale 2, significantScale returns 4, so the amount prints as
        // 0.0046. Coercing keeps at least roundingScale fraction digits.
        val scaleAdjustedForInsignificantScale = absDecimal.significantScale(roundingScale)
        val scaleForTinyTotal = roundingScale.coerceAtLeast(scaleAdjustedForInsignificantScale)
        absDecimal
            .setScale(scaleForTinyTotal, roundingMode)
            .formatWith(createGroupingFormat(scaleForTinyTotal, thousandsSeparator))
    }
    // The sign always comes before a leading currency sign, so -5 with addMinusSign gives "-$5". A
    // trailing currency sign is added only when it is not leading and is non-null.
    return sign
        .plus(if (isCurrencySignLeading && currencySign != null) currencySign else "")
        .plus(formatted)
        .plus(if (isCurrencySignLeading || currencySign == null) "" else currencySign)
}

private fun groupingFormat(scale: Int, groupingSeparator: Char?): DecimalFormat =
    createGroupingFormat(scale, groupingSeparator)

/**
 * Сумма в компактной форме. Если [this] >= 100'000, округляем в миллионы.
 * Если [this] >= 1'000'000'000, округляем в миллиарды и добавляем [billionsSign].
 */
fun BigDecimal.formatMoneyCompact(
    roundingScale: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_UP,
    currencySign: Char = '$',
    thousandsSeparator: Char = nonBreakingSpace,
    billionsSign: Char = 'B',
    millionsSign: Char = 'M'
): String {
    // Only the magnitude is formatted, so a negative input prints like its absolute value. Values
    // from 100 000 up are shown in millions: 250 000 divides to 0.25 and prints as "$0.25M", while
    // 2 500 000 000 prints as "$2.5B".
    val buffer = this.abs()
    return when {
        buffer >= billion -> currencySign.toString() +
            buffer.divide(billion, roundingScale, roundingMode)
                .stripTrailingZeros()
                .formatWith(groupingFormat(roundingScale, thousandsSeparator)) +
            billionsSign
        buffer >= hundredThousand -> currencySign.toString() +
            buffer.divide(million, roundingScale, roundingMode)
                .stripTrailingZeros()
                .formatWith(groupingFormat(roundingScale, thousandsSeparator)) +
            millionsSign
        buffer >= one -> currencySign.toString() +
            buffer
                .setScale(roundingScale, roundingMode)
                .formatWith(groupingFormat(roundingScale, thousandsSeparator))
        else -> {
            val scaleAdjustedForInsignificantScale = buffer.significantScale(roundingScale)
            val scaleForTinyTotal = roundingScale.coerceAtLeast(scaleAdjustedForInsignificantScale)
            currencySign.toString() +
                buffer
                    .setScale(scaleForTinyTotal, roundingMode)
                    .formatWith(
                        createGroupingFormat(scaleForTinyTotal, thousandsSeparator)
                    )
        }
    }
}

private fun groupingFormat(scale: Int, groupingSeparator: Char): DecimalFormat =
    createGroupingFormat(scale, groupingSeparator)
