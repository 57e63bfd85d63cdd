package com.jalveno.app.widget.cointransactions

/**
 * The coin whose exchanges the widget lists.
 */
data class CoinTransactionsWidgetParams(
    val ticker: String,
)
