package com.jalveno.app.widget.exchangeamount.ui.compose

/**
 * Both text and fixValue are required and non-null.
 */
internal data class AmountErrorData(
    val text: String,
    val fixValue: String
)
