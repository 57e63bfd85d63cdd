/*
 * Holds the current search text and the list state the screen renders.
 */
package com.jalveno.app.ui.feature.buy.states.ui

data class BuyCountryStatesViewState(
    val searchText: String,
    val listState: ListState
)
