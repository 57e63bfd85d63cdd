package com.jalveno.app.widget.news.coin

/**
 * The coin whose news the widget lists.
 */
data class NewsCoinWidgetParams(
    val ticker: String,
)
