package com.jalveno.app.sdk.feature.history.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.history.entity.Transaction
import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus
import com.jalveno.app.sdk.feature.history.domain.entity.TransactionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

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

/**
 * Mapping extension. Represents transaction status.
 *
 * @return Represents a transaction status
 */
internal fun TransactionDto.transactionStatus(): TransactionStatus {
  return computeStatus()
}

/**
 * Mapping extension. Represents transaction date.
 *
 * @return Represents a transaction date
 */
internal fun TransactionDto.transactionDate(): Date {
  return parseCreatedAt()
}

/**
 * Computes the status locally: a waiting transaction counts as expired once its time limit
 * since creation has passed.
 */
private fun TransactionDto.computeStatus(): TransactionStatus {
  val initStatus = TransactionStatus.fromName(status)
  // Only a waiting status is re-evaluated; every other looked-up status is returned as is.
  if (initStatus != TransactionStatus.WAITING) {
    return initStatus
  }
  val initDate = parseCreatedAt().time
  // 15 minutes is 900,000 ms and 3 hours is 10,800,000 ms.
  val limit = if (status == TransactionType.Fixed.value) 15 * 60 * 1000L else 3 * 60 * 60 * 1000L
  // With creation at 1,000,000 ms and the 3-hour limit, the transaction counts as expired once the
  // clock passes 11,800,000 ms.
  val isExpired = (System.currentTimeMillis() > initDate + limit)
  if (isExpired) {
    return TransactionStatus.EXPIRED
  }
  return initStatus
}

/**
 * createdAt holds seconds and Date takes milliseconds, so 1,700,000,000 s becomes
 * 1,700,000,000,000 ms.
 */
private fun TransactionDto.parseCreatedAt(): Date = try {
  createdAt.times(1000).run { Date(this) }
} catch (ex: Exception) {
  Date(System.currentTimeMillis())
}
