/*
 * Carries one exchange transaction as plain values, with its status typed through
 * TransactionStatus and most amounts, fees and the rate kept as strings.
 */
package com.jalveno.app.features.exchange.domain.entity

import java.util.Date

/**
 * Only moneyReceived and moneySent are numeric. The expected amounts and the payin and payout
 * addresses are non-null, while the actual amounts, hashes, links and fee fields are nullable.
 */
data class Transaction(
    val id: String,
    val createdAt: Date,
    val type: String,
    val moneyReceived: Long?,
    val moneySent: Long?,
    val rate: String?,
    val payinConfirmations: String?,
    val status: TransactionStatus,
    val currencyFrom: String,
    val currencyTo: String,
    val payTill: String?,
    val payinAddress: String,
    val payinExtraId: String?,
    val payinExtraIdName: String?,
    val payinHash: String?,
    val payoutAddress: String,
    val payoutExtraId: String?,
    val payoutExtraIdName: String?,
    val payoutHash: String?,
    val payoutHashLink: String?,
    val refundAddress: String?,
    val refundHash: String?,
    val refundHashLink: String?,
    val amountFrom: String?,
    val amountTo: String?,
    val amountExpectedFrom: String,
    val amountExpectedTo: String,
    val networkFee: String?,
    val apiExtraFee: String?,
    val jalvenoFee: String?,
    val totalFee: String?,
    val canPush: Boolean?,
    val canRefund: Boolean?,
    val currencyFromNetworkType: String?,
    val currencyToNetworkType: String?
)
