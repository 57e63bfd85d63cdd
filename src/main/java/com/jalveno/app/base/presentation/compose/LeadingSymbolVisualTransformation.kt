/*
 * Prepends a fixed symbol to the text and supplies two offset maps that shift positions by one to
 * account for that added character.
 */
package com.jalveno.app.base.presentation.compose

import d3.a1_2
import d3.c0_2
import d3.z0_2
import x2.d_2

class LeadingSymbolVisualTransformation(private val symbol: Char): a1_2 {

    override fun a(text: d_2): z0_2 {
        return z0_2(
            // Make leading symbol
            d_2("$symbol$text"),
            object : c0_2 {
                override fun a(offset: Int): Int {
                    // Offset 0 maps to 0 rather than -1; otherwise 4 maps to 3, undoing the shift
                    // that b applies.
                    return if (offset == 0) 0 else offset - 1
                }
                override fun b(offset: Int): Int {
                    return offset + 1
                }
            }
        )
    }

    /**
     * Equality and hash depend only on symbol.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeadingSymbolVisualTransformation) return false
        return symbol == other.symbol
    }

    override fun hashCode(): Int = symbol.hashCode()
}
