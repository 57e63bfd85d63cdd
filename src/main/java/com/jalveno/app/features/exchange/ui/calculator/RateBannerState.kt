/*
 * Lists the rate banner variants: Usual carries a discount flag and Bad carries a bonus amount
 * string.
 */
package com.jalveno.app.features.exchange.ui.calculator

internal sealed interface RateBannerState {
    data object None : RateBannerState
    data object UsualAwaiting : RateBannerState
    data object Vip: RateBannerState
    data class Usual(val hasDiscount: Boolean): RateBannerState
    data class Bad(val bonusAmount: String): RateBannerState
}
