package com.jalveno.app.sdk.api.processing.data.entity

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import java.math.BigDecimal
import java.util.Date

/**
 * Transaction in the waiting state; it carries expiresAt alongside createdAt, and amounts stay
 * strings while rate is BigDecimal.
 */
data class Waiting(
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
    val expiresAt: Date,
) : Transaction
