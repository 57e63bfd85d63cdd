package com.jalveno.app.sdk.api.processing.data.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import java.util.Date

/**
 * Has no rate, addresses or hash URL, so code that reads those must handle this state separately.
 */
data class `Transaction$Fixed$Expired`(
    override val id: String,
    override val status: TransactionStatus,
    val amountFrom: String,
    val currencyFrom: Currency,
    val amountTo: String,
    val currencyTo: Currency,
    override val createdAt: Date
) : Transaction {

    /**
     * Prints the short label "Expired" with all seven fields.
     */
    override fun toString(): String =
        "Expired(id=$id, status=$status, amountFrom=$amountFrom, currencyFrom=$currencyFrom, " +
            "amountTo=$amountTo, currencyTo=$currencyTo, createdAt=$createdAt)"
}
