/*
 * Immutable screen state pairing the current search text with the list's ListState.
 */
package com.jalveno.app.ui.feature.buy.countries.ui

internal data class BuyCountriesViewState(
    val searchText: String,
    val listState: ListState,
)
