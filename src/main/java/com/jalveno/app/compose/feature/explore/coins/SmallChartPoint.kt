/*
 * Holds one chart point as fractions of the canvas width and height.
 */
package com.jalveno.app.compose.feature.explore.coins

data class SmallChartPoint(
    val xFactor: Float,
    val yFactor: Float
)
