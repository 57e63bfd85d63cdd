/*
 * Outcome of applying a discount: Success holds the now active discount or null, and the objects
 * nested in Error name why it was refused.
 */
package com.jalveno.app.sdk.feature.discounts.domain

import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount

sealed interface DiscountApplicationResult {
    data class Success(
        val activeDiscount: ExchangeDiscount?
    ) : DiscountApplicationResult

    interface Error {
        data object ConditionNotMet : DiscountApplicationResult
        data object AfterInstallConditionNotMet : DiscountApplicationResult
        data object UnsupportedDiscount : DiscountApplicationResult
    }
}
