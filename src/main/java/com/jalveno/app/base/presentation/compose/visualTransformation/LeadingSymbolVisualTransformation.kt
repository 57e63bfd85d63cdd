/*
 * Shows one fixed character before the field's text without modifying the text itself, and shifts
 * cursor offsets by one in each direction.
 */
package com.jalveno.app.base.presentation.compose.visualTransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class LeadingSymbolVisualTransformation(private val symbol: Char) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val prefix = "$symbol"
        val newText = AnnotatedString("$prefix${text.text}")

        val offsetMapping = object : OffsetMapping {
            // Offset 0, before the symbol, clamps to 0 instead of -1; every other offset moves
            // back by one.
            override fun transformedToOriginal(offset: Int) = (offset - 1).coerceAtLeast(0)
            override fun originalToTransformed(offset: Int) = offset + 1
        }

        return TransformedText(newText, offsetMapping)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeadingSymbolVisualTransformation) return false

        return symbol == other.symbol
    }

    override fun hashCode(): Int {
        return symbol.hashCode()
    }
}
