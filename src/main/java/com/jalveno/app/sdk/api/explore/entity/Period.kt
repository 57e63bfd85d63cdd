/*
 * Price-change periods, each carrying a slug from "hour" to "month".
 */
package com.jalveno.app.sdk.api.explore.entity

enum class Period(val slug: String) {
    Change1H("hour"),
    Change24H("day"),
    Change1W("week"),
    Change1M("month")
}
