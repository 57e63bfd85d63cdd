/*
 * Immutable record of a discount offer with its id, an optional referrer id and displayed amount,
 * and its creation time in milliseconds.
 */
package com.jalveno.app.sdk.feature.discounts.domain

import com.jalveno.app.sdk.api.config.remote.entity.DiscountOffer

internal data class PendingAfterInstallDiscount(
    val offer: DiscountOffer,
    val offerId: String,
    val referrerId: String?,
    val creationTimeMs: Long,
    val displayedAmount: Int?,
)
