package com.jalveno.app.sdk.api.processing.data.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import java.util.Date

/**
 * Keeps a nullable payinHashUrl but no rate or addresses.
 */
data class `Transaction$Fixed$Failed`(
    override val id: String,
    override val status: TransactionStatus,
    val amountFrom: String,
    val currencyFrom: Currency,
    val amountTo: String,
    val currencyTo: Currency,
    override val createdAt: Date,
    val payinHashUrl: String?
) : Transaction {

    /**
     * Prints the short label "Failed", with fields in constructor order.
     */
    override fun toString(): String =
        "Failed(id=$id, status=$status, amountFrom=$amountFrom, currencyFrom=$currencyFrom, " +
            "amountTo=$amountTo, currencyTo=$currencyTo, createdAt=$createdAt, payinHashUrl=$payinHashUrl)"
}
