/*
 * Describes one history entry with its status, creation time and currency pair; amounts are
 * strings, the actual ones may be null, and the expected ones are required.
 */
package com.jalveno.app.sdk.api.history.entity

import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus
import java.util.Date

data class Transaction(
    val id: String,
    val status: TransactionStatus,
    val createdAt: Date,
    val currencyFrom: String,
    val currencyTo: String,
    val amountFrom: String?,
    val amountTo: String?,
    val amountExpectedFrom: String,
    val amountExpectedTo: String,
)
