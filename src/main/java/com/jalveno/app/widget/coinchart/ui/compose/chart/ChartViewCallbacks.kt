/*
 * Groups the callbacks for selecting or clearing a first and a second chart point; a selection
 * passes the point and its list index.
 */
package com.jalveno.app.widget.coinchart.ui.compose.chart

import androidx.compose.runtime.Immutable

@Immutable
internal data class ChartViewCallbacks(
    val onFirstPointSelected: (index: Int, point: Point) -> Unit,
    val onFirstPointUnselected: () -> Unit,
    val onSecondPointSelected: (index: Int, point: Point) -> Unit,
    val onSecondPointUnselected: () -> Unit,
)
