/*
 * Holds the offer screen's loading flag together with its list state.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui

data class OffersState(
    val isLoading: Boolean,
    val listState: OffersListState,
)
