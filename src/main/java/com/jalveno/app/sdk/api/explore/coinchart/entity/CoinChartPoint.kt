package com.jalveno.app.sdk.api.explore.coinchart.entity

import java.math.BigDecimal
import java.util.Date

/**
 *
 *  Point for coin chart.
 *
 */
data class CoinChartPoint(val timestamp: Date, val value: BigDecimal)
