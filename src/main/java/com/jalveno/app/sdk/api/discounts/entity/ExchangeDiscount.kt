/*
 * One exchange discount: id, type, activation time, duration in ms and optional shown amount.
 */
package com.jalveno.app.sdk.api.discounts.entity

data class ExchangeDiscount(
    val id: String,
    val wtpNumber: Int,
    val activatedAtMs: Long,
    val durationMs: Long,
    val type: DiscountType,
    val displayedAmount: Int?
)
