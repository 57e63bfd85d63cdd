/*
 * Result of a discounts refresh; Success holds the active discount or null.
 */
package com.jalveno.app.sdk.feature.discounts.domain

import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount

sealed interface DiscountsRefreshResult {
    data class Success(
        val activeDiscount: ExchangeDiscount?
    ) : DiscountsRefreshResult
}
