/*
 * Outcomes of applying a discount: three cases without data, or success with a discount that may
 * be null.
 */
package com.jalveno.app.sdk.api.discounts.entity

sealed interface ExchangeDiscountEvent {
    data object ConditionNotMet : ExchangeDiscountEvent
    data object AfterInstallConditionNotMet : ExchangeDiscountEvent
    data object UnsupportedDiscount : ExchangeDiscountEvent
    data class DiscountApplicationSuccess(val discount: ExchangeDiscount?) : ExchangeDiscountEvent
}
