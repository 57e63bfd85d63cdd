package com.jalveno.app.sdk.api.explore.coinchart.entity

/**
 * A chart period; apiValue is the value the chart endpoint takes.
 */
enum class Period(val apiValue: String) {
    Hour("hour"),
    Day("day"),
    Week("week"),
    Month("month"),
    Year("year"),
}
