/*
 * Holds an optional start and end date, plus a mutable on/off flag for each Long provider key.
 */
package com.jalveno.app.ui.feature.explore.news.filters.ui

import java.util.Date

internal data class LocalFilters(
    val startDate: Date?,
    val endDate: Date?,
    val providersConfig: MutableMap<Long, Boolean>
)
