package com.jalveno.app.widget.coinchart

/**
 * The coin whose chart the widget shows: [ticker] keys its chart and info features; [name], when
 * given, is shown in "1.00 NAME" instead of the ticker.
 */
data class CoinChartWidgetParams(
    val ticker: String,
    val name: String? = null,
)
