package com.jalveno.app.sdk.feature.discounts.domain

import com.jalveno.app.sdk.api.discounts.entity.DiscountType
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount
import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus

private fun currentTimeMillis(): Long {
    return System.currentTimeMillis()
}

/**
 * New entry goes first, stamped with the current time; hours become milliseconds, so 24 h gives
 * 86,400,000 ms.
 */
internal fun List<ExchangeDiscount>.prependDiscount(
    id: String,
    wtpNumber: Int,
    durationHs: Long,
    type: DiscountType,
    displayedAmount: Int?,
) = listOf(
    ExchangeDiscount(
        id = id,
        wtpNumber = wtpNumber,
        activatedAtMs = currentTimeMillis(),
        durationMs = durationHs * 60 * 60 * 1000,
        type = type,
        displayedAmount = displayedAmount,
    )
) + this

private fun TransactionStatus.isFinished(): Boolean {
    return this == TransactionStatus.FINISHED
}

internal fun TransactionStatus.isTransactionFinished(): Boolean {
    return isFinished()
}

/**
 * Both id and displayedAmount must match; a null displayedAmount only matches a stored null.
 */
internal fun List<ExchangeDiscount>.hasDiscount(
    id: String,
    displayedAmount: Int?,
): Boolean = this
    .any { discount ->
        discount.id == id && discount.displayedAmount == displayedAmount
    }

// Restarts the activation time of the matching discount and puts the most recently activated first.
internal fun List<ExchangeDiscount>.refreshDiscounts(id: String) = this
    .map { discount ->
        when (discount.id) {
            // Every entry with this id is restamped. If no id matches, times are unchanged but the
            // list is still re-sorted.
            id -> discount.copy(activatedAtMs = currentTimeMillis())
            else -> discount
        }
    }
    .sortedByDescending { it.activatedAtMs }

/**
 * Null when the list is empty.
 */
internal fun List<ExchangeDiscount>.firstDiscount(): ExchangeDiscount? = getOrNull(0)
