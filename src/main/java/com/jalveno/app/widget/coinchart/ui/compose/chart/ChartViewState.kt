/*
 * Immutable chart input that holds the points to plot, the selection type and a period that may be
 * null.
 */
package com.jalveno.app.widget.coinchart.ui.compose.chart

import androidx.compose.runtime.Immutable
import com.jalveno.app.sdk.api.explore.coinchart.entity.Period

@Immutable
internal data class ChartViewState(
    val period: Period?,
    val selectionType: SelectionType,
    val points: List<Point>,
)
