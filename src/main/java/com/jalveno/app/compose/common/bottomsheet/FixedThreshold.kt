/*
 * Places a swipe threshold at a fixed distance from the starting anchor, whatever the gap to the
 * target, with equality based only on that distance.
 */
package com.jalveno.app.compose.common.bottomsheet

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.sign

internal class FixedThreshold(private val offset: Dp) : ThresholdConfig {
    override fun Density.computeThreshold(fromValue: Float, toValue: Float): Float {
        // At density 2 with offset 56.dp: from 0 to 500 gives 112, from 500 to 0 gives 388, and
        // equal values give fromValue.
        return fromValue + offset.toPx() * sign(toValue - fromValue)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedThreshold) return false
        return offset == other.offset
    }

    override fun hashCode(): Int = offset.hashCode()

    override fun toString(): String = "FixedThreshold(offset=$offset)"
}
