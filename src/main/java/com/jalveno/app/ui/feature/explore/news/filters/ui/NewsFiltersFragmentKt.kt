@file:JvmName("NewsFiltersFragmentKt")

package com.jalveno.app.ui.feature.explore.news.filters.ui

import java.util.TimeZone

// Shifts the timestamp by the default time zone's offset at that timestamp.
internal fun Long.toLocalMillis(): Long {
    return withTimeZoneOffset()
}

private fun Long.withTimeZoneOffset(): Long {
    return this + TimeZone.getDefault().getOffset(this)
}
