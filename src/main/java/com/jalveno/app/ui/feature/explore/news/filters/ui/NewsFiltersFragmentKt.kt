@file:JvmName("NewsFiltersFragmentKt")

package com.jalveno.app.ui.feature.explore.news.filters.ui

import java.util.TimeZone

/**
 * getOffset(0) is the offset at the epoch, not the current one, so daylight saving and later rule
 * changes are ignored. In a zone that was UTC+3 then, 1_000 becomes 10_801_000.
 */
private val timeZoneOffset: Int
    get() = TimeZone.getDefault().getOffset(0)

// Shifts the timestamp by the default time zone's offset at the epoch.
internal fun Long.toLocalMillis(): Long {
    return withTimeZoneOffset()
}

private fun Long.withTimeZoneOffset(): Long {
    return this + timeZoneOffset
}
