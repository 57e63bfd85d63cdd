/*
 * Screen title and offers state, plus a cast helper that returns OffersListState.Data or null.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui

import com.jalveno.app.base.resources.TextResource

data class ChooseOfferViewState(
    val title: TextResource,
    val offersState: OffersState,
)

fun OffersListState.asOffersListData(): OffersListState.Data? = this as? OffersListState.Data
