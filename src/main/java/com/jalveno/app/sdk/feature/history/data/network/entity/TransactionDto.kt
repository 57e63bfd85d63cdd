package com.jalveno.app.sdk.feature.history.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.history.entity.Transaction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a transaction item. Contains information about user's single transaction.
 *
 * @property id A transaction ID
 * @property createdAt Created at timestamp
 * @property status Transaction status
 * @property currencyFrom Currency we paying
 * @property currencyTo Currency we buying
 * @property amountFrom Amount we paying in [currencyFrom]
 * @property amountExpectedFrom Expected amount we paying in [currencyFrom]
 * @property amountTo Amount we buying in [currencyTo]
 * @property amountExpectedTo Expected amount we buying in [currencyTo]
 * @property moneySentAt When the money was sent, in seconds; null until then
 */
@JsonClass(generateAdapter = true)
internal data class TransactionDto(
    @Json(name = "id") val id: String,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "status") val status: String,
    @Json(name = "currencyFrom") val currencyFrom: String,
    @Json(name = "currencyTo") val currencyTo: String,
    @Json(name = "amountFrom") val amountFrom: String?,
    @Json(name = "amountExpectedFrom") val amountExpectedFrom: String,
    @Json(name = "amountTo") val amountTo: String?,
    @Json(name = "amountExpectedTo") val amountExpectedTo: String,
    @Json(name = "moneySent") val moneySentAt: Long? = null
) : Dto<Transaction> {
  /**
   * This is rebuilt on every read. A waiting status can read as expired once the current clock
   * passes its limit, so two reads of the same object may differ. The amounts are passed through
   * unchanged, and amountFrom and amountTo may be null.
   */
  override val payload: Transaction
    get() = Transaction(
        id = id,
        status = transactionStatus(),
        createdAt = transactionDate(),
        currencyFrom = currencyFrom,
        currencyTo = currencyTo,
        amountFrom = amountFrom,
        amountTo = amountTo,
        amountExpectedFrom = amountExpectedFrom,
        amountExpectedTo = amountExpectedTo
    )
}
