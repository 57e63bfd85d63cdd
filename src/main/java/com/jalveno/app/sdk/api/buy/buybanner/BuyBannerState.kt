/*
 * Declares a state interface whose only nested value is the None singleton.
 */
package com.jalveno.app.sdk.api.buy.buybanner

interface BuyBannerState {
    object None : BuyBannerState
}
