package com.jalveno.app.sdk.api.processing.data.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import java.math.BigDecimal
import java.util.Date

/**
 * Confirming and Exchanging have the same fields, so only the type tells them apart. Data class
 * equals never matches across the two types.
 */
data class `Transaction$Fixed$Confirming`(
    override val id: String,
    override val status: TransactionStatus,
    val amountFrom: String,
    val currencyFrom: Currency,
    val amountTo: String,
    val currencyTo: Currency,
    val rate: BigDecimal,
    val payinAddress: Address,
    val destAddress: Address,
    val refundAddress: Address,
    override val createdAt: Date,
    val payinHashUrl: String?
) : Transaction {

    /**
     * Prints the short label "Confirming" instead of the class name. Add any new constructor field
     * here too.
     */
    override fun toString(): String =
        "Confirming(id=$id, status=$status, amountFrom=$amountFrom, currencyFrom=$currencyFrom, " +
            "amountTo=$amountTo, currencyTo=$currencyTo, rate=$rate, payinAddress=$payinAddress, " +
            "destAddress=$destAddress, refundAddress=$refundAddress, createdAt=$createdAt, " +
            "payinHashUrl=$payinHashUrl)"
}
