/*
 * Two banner states: None hides the banner, and Data supplies its texts.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

sealed interface BuyBannerViewState {
    object None : BuyBannerViewState
    data class Data(val title: String, val description: String) : BuyBannerViewState
}
