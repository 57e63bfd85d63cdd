package com.jalveno.app.widget.coinchart.ui.compose

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.widget.coinchart.ui.compose.chart.ChartViewState

/**
 * What the chart area shows: a spinner, the no-data picture, an error with retry, or the chart.
 */
internal sealed interface ChartState {
    data object Loading : ChartState
    data object NoDataError : ChartState
    data class UnknownError(val message: TextResource) : ChartState
    data class Data(val state: ChartViewState) : ChartState
}
