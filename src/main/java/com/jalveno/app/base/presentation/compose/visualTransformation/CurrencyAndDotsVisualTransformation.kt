/*
 * Formats a numeric field's value for display as a currency amount. It keeps only the digits
 * around the first dot and caps the total digit count at maxLength. It groups the integer digits
 * with commas, puts the symbol in front, and appends "..." when input was cut. filter builds the
 * display string and then two index lists, which the OffsetMapping uses to move the cursor between
 * the raw text and the formatted one. The raw text is not modified.
 */
package com.jalveno.app.base.presentation.compose.visualTransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class CurrencyAndDotsVisualTransformation(
    private val maxLength: Int,
    private val currencySymbol: Char = '$',
    private val showDots: Boolean = true,
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val originalText = text.text
        // Only the first dot splits integer from decimals; any later dots are dropped with the
        // other non-digits by the filters below.
        val dotIndex = originalText.indexOf('.')

        val integerStr = if (dotIndex >= 0) {
            originalText.substring(0, dotIndex)
        } else {
            originalText
        }

        val decimalStr = if (dotIndex >= 0) {
            originalText.substring(dotIndex + 1)
        } else {
            ""
        }

        val cleanInt = integerStr.filter { it.isDigit() }
        val cleanDec = decimalStr.filter { it.isDigit() }

        // Counts digits only, so the dot and stripped characters never push the input over the
        // limit.
        val isOverLimit = cleanInt.length + cleanDec.length > maxLength

        val maxInt = minOf(cleanInt.length, maxLength)
        // Decimals get only the budget the integer part leaves; e.g. maxLength 5 with "1234.567"
        // keeps 4 integer digits and 1 decimal, giving "1234.5" and, with dots, "$1,234.5...".
        val maxDec = if (cleanInt.length < maxLength) {
            minOf(cleanDec.length, maxLength - cleanInt.length)
        } else {
            0
        }

        val hasDot = dotIndex >= 0
        val truncatedInt = cleanInt.take(maxInt)
        val truncatedDec = cleanDec.take(maxDec)

        val limitedText = buildString {
            append(truncatedInt)
            // A dot typed before any decimals is still shown, so "12." displays as "$12.".
            if (hasDot) {
                append('.')
                append(truncatedDec)
            }
        }

        // Group the integer digits in threes, counting from the right
        val intWithCommas = limitedText.substringBefore('.')
            .reversed()
            .chunked(3)
            .joinToString(",")
            .reversed()

        val formattedText = buildString {
            append(currencySymbol)
            append(intWithCommas)
            if (limitedText.contains('.')) {
                append('.')
                append(limitedText.substringAfter('.', ""))
            }
        }

        // The dots are added only to the displayed string; formattedText, which the mapping
        // measures, never contains them.
        val finalFormatted = if (isOverLimit && showDots) {
            "$formattedText..."
        } else {
            formattedText
        }

        // Collects, in order, the original indices of kept characters: integer digits until maxInt
        // entries, the dot, then decimal digits while the list is shorter than maxInt + maxDec +
        // 1. With no dot, dotIndex is -1, so every character falls to the last branch.
        val originalToTransformedMap = mutableListOf<Int>()
        for (i in originalText.indices) {
            val char = originalText[i]
            when {
                i < dotIndex && originalToTransformedMap.size < maxInt -> {
                    if (char.isDigit()) {
                        originalToTransformedMap.add(i)
                    }
                }
                i == dotIndex && hasDot -> {
                    originalToTransformedMap.add(i)
                }
                i > dotIndex && originalToTransformedMap.size < maxInt + maxDec + 1 -> {
                    if (char.isDigit()) {
                        originalToTransformedMap.add(i)
                    }
                }
            }
        }

        val cleanFormatted = formattedText.drop(currencySymbol.toString().length)
        val digitPositions = mutableListOf<Int>()

        // Positions count within formattedText after the symbol, so commas advance the position
        // without being recorded.
        var origIndex = currencySymbol.toString().length
        for (char in cleanFormatted) {
            if (char.isDigit() || char == '.') {
                digitPositions.add(origIndex)
            }
            origIndex++
        }

        // Entry n is the transformed offset just after the n-th kept character, entry 0 just after
        // the symbol; for "$1,234.5" the list is [1, 2, 4, 5, 6, 7, 8].
        val transformedToOriginalMap = mutableListOf(currencySymbol.toString().length)
        for (position in digitPositions) {
            transformedToOriginalMap.add(position + 1)
        }

        val offsetMapping = object : OffsetMapping {
            override fun transformedToOriginal(offset: Int): Int {
                // Clamped to formattedText, so an offset inside the trailing dots maps as if it
                // were at the end of the digits.
                val clampedOffset = offset.coerceAtMost(formattedText.length)
                if (clampedOffset <= currencySymbol.toString().length) return 0

                val substring = formattedText.substring(currencySymbol.toString().length, clampedOffset)
                // Counts kept characters left of the offset and returns the original index just
                // after the last of them; e.g. offset 4 in "$1,234.5" covers "1,2", two
                // characters, giving original offset 2.
                val index = substring.count { it.isDigit() || it == '.' }

                return originalToTransformedMap.getOrNull(index - 1)?.plus(1) ?: originalText.length
            }

            override fun originalToTransformed(offset: Int): Int {
                // The number of kept characters before the cursor selects the entry; clamping
                // keeps the index inside the list.
                val index = originalToTransformedMap.count { it < offset }
                val mappedIndex = index.coerceIn(0, transformedToOriginalMap.size - 1)

                // At the last entry with dots shown, the cursor is placed past the dots at the end
                // of the display.
                return if (isOverLimit && showDots && mappedIndex == transformedToOriginalMap.lastIndex) {
                    finalFormatted.length
                } else {
                    transformedToOriginalMap[mappedIndex]
                }
            }
        }

        return TransformedText(AnnotatedString(finalFormatted), offsetMapping)
    }

    /**
     * Equality and hash cover all three settings, so instances with the same settings compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyAndDotsVisualTransformation) return false

        if (maxLength != other.maxLength) return false
        if (currencySymbol != other.currencySymbol) return false
        return showDots == other.showDots
    }

    override fun hashCode(): Int {
        var result = maxLength
        result = 31 * result + currencySymbol.hashCode()
        result = 31 * result + showDots.hashCode()
        return result
    }
}
