/*
 * Groups the logo state and rating text state for one offer provider.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui.compose

import com.jalveno.app.compose.feature.buy.ProviderLogoState
import com.jalveno.app.compose.feature.buy.StringState

data class OfferProviderState(
    val logoState: ProviderLogoState,
    val ratingState: StringState
)
