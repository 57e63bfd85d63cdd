package com.jalveno.app.sdk.api.processing.data.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import java.math.BigDecimal
import java.util.Date

/**
 * createdAt is the third parameter here, so positional calls differ from Confirming. Both
 * timestamps are required, but either hash URL may be null.
 */
data class `Transaction$Fixed$Finished`(
    override val id: String,
    override val status: TransactionStatus,
    override val createdAt: Date,
    val amountFrom: String,
    val currencyFrom: Currency,
    val amountTo: String,
    val currencyTo: Currency,
    val rate: BigDecimal,
    val destAddress: Address,
    val moneyReceivedAt: Date,
    val moneySentAt: Date,
    val payinHashUrl: String?,
    val payoutHashUrl: String?
) : Transaction {

    /**
     * Prints the short label "Finished". Keep it in step with the constructor.
     */
    override fun toString(): String =
        "Finished(id=$id, status=$status, createdAt=$createdAt, amountFrom=$amountFrom, " +
            "currencyFrom=$currencyFrom, amountTo=$amountTo, currencyTo=$currencyTo, rate=$rate, " +
            "destAddress=$destAddress, moneyReceivedAt=$moneyReceivedAt, moneySentAt=$moneySentAt, " +
            "payinHashUrl=$payinHashUrl, payoutHashUrl=$payoutHashUrl)"
}
