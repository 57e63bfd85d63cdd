/*
 * Describes one tab's horizontal extent by its left edge and width, and derives the right edge;
 * equality, hashing and text all use these values.
 */
package com.jalveno.app.compose.ui_kit.tabs

import androidx.compose.ui.unit.Dp

internal class CustomTabPosition(val left: Dp, val width: Dp) {
    /**
     * Recomputed on each read, so left 16.dp with width 90.dp gives 106.dp.
     */
    val right: Dp
        get() = left + width

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTabPosition) return false
        if (left != other.left) return false
        if (width != other.width) return false
        return true
    }

    override fun hashCode(): Int {
        // Multiplying by 31 makes swapped left and width values usually hash differently.
        return left.hashCode() * 31 + width.hashCode()
    }

    override fun toString(): String {
        return "CustomTabPosition(left=$left, right=$right, width=$width)"
    }
}
