package com.jalveno.app.widget.exchangeamount.domain.entity

/** The amount is past a limit; [value] is the limit, offered as the fix when the error is clicked. */
sealed interface AmountError {
    val value: String

    data class Max(override val value: String) : AmountError
    data class Min(override val value: String) : AmountError
}
