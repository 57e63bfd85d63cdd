/*
 * Holds the refresh handler and the handler that receives a chosen offer item.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui.compose

data class OffersCallbacks(
    val onRefresh: () -> Unit,
    val onOfferChoice: (OfferItemState) -> Unit
)
