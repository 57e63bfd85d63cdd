/*
 * Groups the back action with the offer list's refresh and choice callbacks.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui.compose

data class ChooseOfferCallbacks(
    val onBack: () -> Unit,
    val offersCallbacks: OffersCallbacks,
)
