package com.jalveno.app.sdk.api.processing.data.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import java.math.BigDecimal
import java.util.Date

/**
 * Same fields as Confirming. payinHashUrl is the only nullable value, so it may be absent in this
 * state.
 */
data class `Transaction$Fixed$Exchanging`(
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
     * Prints the short label "Exchanging". Keep this field list in step with the constructor.
     */
    override fun toString(): String =
        "Exchanging(id=$id, status=$status, amountFrom=$amountFrom, currencyFrom=$currencyFrom, " +
            "amountTo=$amountTo, currencyTo=$currencyTo, rate=$rate, payinAddress=$payinAddress, " +
            "destAddress=$destAddress, refundAddress=$refundAddress, createdAt=$createdAt, " +
            "payinHashUrl=$payinHashUrl)"
}
