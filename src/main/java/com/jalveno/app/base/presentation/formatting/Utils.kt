/*
 * Shared helpers for the money and percentage formatters: significantScale picks the scale for
 * amounts below one, and createGroupingFormat builds the DecimalFormat they print with.
 */
package com.jalveno.app.base.presentation.formatting

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

val nonBreakingSpace = Character.toChars(160).first()

/**
 * Количество знаков после точки, при котором сохраняются первая значащая цифра дробной части и еще одна за ней.
 */
fun BigDecimal.significantScale(defaultScale: Int): Int {
    val regexp = "[1-9]".toRegex()
    val str = toPlainString()
    // With no '.', as for zero, defaultScale is kept. For 0.00456 the fraction is "00456" and its
    // first nonzero digit is at index 2, giving 2 + 2 = 4. An all-zero fraction such as "0.00"
    // returns its own scale.
    return when (str.indexOf('.')) {
        -1 -> defaultScale
        else -> regexp.find(str.substringAfter('.'))?.range?.let { it.last + 2 } ?: scale()
    }
}

fun BigDecimal.formatWith(format: DecimalFormat) = format.format(this)

/**
 *  Создаем `#,###.###`
 */
fun createGroupingFormat(scale: Int, groupingSeparator: Char?): DecimalFormat {
    val groupingFormatPattern = if (groupingSeparator != null) "#,###." else "###."
    val decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH).apply {
        if (groupingSeparator != null) {
            this.groupingSeparator = groupingSeparator
        }
    }
    val scaleFormatPattern = "#".repeat(scale)
    // English symbols fix '.' as the decimal separator. The '#' digits omit trailing zeros and a
    // bare point, so 1234.50 prints as "1 234.5".
    return DecimalFormat(groupingFormatPattern + scaleFormatPattern, decimalFormatSymbols).apply { isDecimalSeparatorAlwaysShown = false }
}

/**
 * Общие константы
 */
val billion = 1_000_000_000.toBigDecimal()
val million = 1_000_000.toBigDecimal()
val hundredThousand = 100_000.toBigDecimal()
val one = BigDecimal.ONE
val zero = BigDecimal.ZERO
