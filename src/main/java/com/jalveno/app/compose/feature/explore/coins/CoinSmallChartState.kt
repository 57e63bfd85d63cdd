/*
 * Describes a small chart: a colour resource id, points in fractional canvas coordinates, and
 * whether the line is dashed.
 */
package com.jalveno.app.compose.feature.explore.coins

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class CoinSmallChartState(
    val colorId: Int,
    val points: ImmutableList<SmallChartPoint>,
    val isDashed: Boolean = false
) {

    companion object {
        /**
         * Two points at mid-height spanning the full width, which draw a horizontal line through
         * the middle.
         */
        fun flatLine(): PersistentList<SmallChartPoint> {
            return persistentListOf(
                SmallChartPoint(0f, 0.5f),
                SmallChartPoint(1f, 0.5f),
            )
        }
    }
}
