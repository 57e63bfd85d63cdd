/*
 * Moshi-mapped record of one transaction, holding its identifiers, currencies, addresses, amounts,
 * fees, hashes and refund flags, mostly as strings. Only moneyReceived and moneySent are numeric.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter rejects JSON that lacks or nulls a non-null property without a
 * default, such as id or status; trackUrl may be omitted because it defaults to null.
 */
@JsonClass(generateAdapter = true)
data class TransactionResultDto(
    val id: String,
    val apiExtraFee: String,
    val jalvenoFee: String,
    val payinExtraId: String?,
    val payoutExtraId: String?,
    val refundAddress: String?,
    val amountFrom: String?,
    val amountExpectedFrom: String,
    val status: String,
    val currencyFrom: String,
    val currencyTo: String,
    val amountTo: String?,
    val amountExpectedTo: String,
    val payTill: String?,
    val payinAddress: String,
    val payoutAddress: String,
    val createdAt: String,
    val kycRequired: Boolean?,
    val trackUrl: String? = null,
    val type: String?,
    val moneyReceived: Long?,
    val moneySent: Long?,
    val rate: String?,
    val payinConfirmations: String?,
    val payinExtraIdName: String?,
    val payoutExtraIdName: String?,
    val payinHash: String?,
    val payoutHash: String?,
    val payoutHashLink: String?,
    val refundHash: String?,
    val refundHashLink: String?,
    val networkFee: String?,
    val totalFee: String?,
    val canPush: Boolean?,
    val canRefund: Boolean?
)
