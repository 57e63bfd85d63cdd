package com.jalveno.app.ui.feature.buy.offerchoice.ui

import com.jalveno.app.ui.feature.buy.offerchoice.ui.compose.OfferItemState
import kotlinx.collections.immutable.ImmutableList

/**
 * The offers shown, best first, or none to show.
 */
sealed interface OffersListState {
    data class Data(val items: ImmutableList<OfferItemState>) : OffersListState
    data object Empty : OffersListState
}
