package com.jalveno.app.sdk.api.processing.data.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import java.math.BigDecimal
import java.util.Date

/**
 * Transaction state after a refund: amountRefunded is sent to refundAddress, and either hash URL
 * may be null.
 */
data class Refunded(
    override val id: String,
    override val status: TransactionStatus,
    override val createdAt: Date,
    val amountFrom: String,
    val currencyFrom: Currency,
    val currencyTo: Currency,
    val amountRefunded: String,
    val networkFee: BigDecimal,
    val refundAddress: Address,
    val moneyReceivedAt: Date,
    val moneySentAt: Date,
    val payinHashUrl: String?,
    val refundHashUrl: String?,
) : Transaction
