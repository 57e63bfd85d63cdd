/*
 * A date filter choice: either no range, or a start and end given as millisecond values.
 */
package com.jalveno.app.ui.feature.explore.news.filters.ui

sealed interface SelectedDateRange {
    object None : SelectedDateRange
    data class Values(val startDateMs: Long, val endDateMs: Long) : SelectedDateRange
}
