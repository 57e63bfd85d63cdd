/*
 * One chart sample: a timestamp paired with an exact decimal price.
 */
package com.jalveno.app.widget.coinchart.ui.compose.chart

import java.math.BigDecimal

internal data class Point(
    val timestamp: Long,
    val price: BigDecimal,
)
