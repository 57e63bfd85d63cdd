/*
 * Outcome of a promo code check: a validity flag, or failure.
 */
package com.jalveno.app.sdk.api.promocodes.entity

internal sealed interface PromocodesResult {
    data class Success(val isValid: Boolean) : PromocodesResult
    object Error : PromocodesResult
}
