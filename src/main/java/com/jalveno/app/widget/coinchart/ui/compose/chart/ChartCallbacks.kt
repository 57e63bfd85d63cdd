/*
 * Groups the retry action with the callbacks passed on to the chart view.
 */
package com.jalveno.app.widget.coinchart.ui.compose.chart

internal data class ChartCallbacks(
    val onRetry: () -> Unit,
    val chartViewCallbacks: ChartViewCallbacks
) {
    companion object
}
