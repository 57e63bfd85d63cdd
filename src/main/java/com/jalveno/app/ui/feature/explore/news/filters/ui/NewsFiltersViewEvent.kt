package com.jalveno.app.ui.feature.explore.news.filters.ui

/**
 * One-off requests of the news filters screen to its fragment.
 */
internal sealed interface NewsFiltersViewEvent {
    /** Opens the date range picker at the range chosen so far. */
    data class StartDateRagePicker(val selectedDateRange: SelectedDateRange) : NewsFiltersViewEvent
}
