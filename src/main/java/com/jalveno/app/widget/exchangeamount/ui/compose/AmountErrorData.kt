package com.jalveno.app.widget.exchangeamount.ui.compose

/**
 * Private to this file; both text and fixValue are required and non-null.
 */
private data class AmountErrorData(
    val text: String,
    val fixValue: String
)
