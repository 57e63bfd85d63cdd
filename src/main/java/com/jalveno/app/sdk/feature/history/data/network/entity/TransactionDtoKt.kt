@file:JvmName("TransactionDtoKt")

package com.jalveno.app.sdk.feature.history.data.network.entity

import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus
import com.jalveno.app.sdk.feature.history.domain.entity.TransactionType
import java.util.Date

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
