/*
 * Holds the parameters for requesting a coin chart, which consist of a single period.
 */
package com.jalveno.app.sdk.api.explore.coinchart.storage.entity

import com.jalveno.app.sdk.api.explore.coinchart.entity.Period

data class CoinChartParams(
    val period: Period,
)
