package com.jalveno.app.sdk.api.processing.data.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import java.util.Date

/**
 * Requires moneyReceivedAt and keeps only refundAddress. As in Finished, createdAt is the third
 * parameter.
 */
data class `Transaction$Fixed$Hold`(
    override val id: String,
    override val status: TransactionStatus,
    override val createdAt: Date,
    val amountFrom: String,
    val currencyFrom: Currency,
    val amountTo: String,
    val currencyTo: Currency,
    val refundAddress: Address,
    val moneyReceivedAt: Date,
    val payinHashUrl: String?
) : Transaction {

    /**
     * Prints the short label "Hold", with fields in constructor order.
     */
    override fun toString(): String =
        "Hold(id=$id, status=$status, createdAt=$createdAt, amountFrom=$amountFrom, " +
            "currencyFrom=$currencyFrom, amountTo=$amountTo, currencyTo=$currencyTo, " +
            "refundAddress=$refundAddress, moneyReceivedAt=$moneyReceivedAt, payinHashUrl=$payinHashUrl)"
}
