package com.jalveno.app.sdk.api.buy.countries

import com.jalveno.app.sdk.api.buy.countries.entity.BuyCountryListState
import com.jalveno.app.sdk.api.buy.countries.events.BuyCountryLoadingEvents
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The fiat countries list is read from state; load and reload ask for it to be fetched, and each
 * fetch ends with one loading event.
 */
interface BuyCountryFeature {
    val state: StateFlow<BuyCountryListState>
    val loadingEvents: SharedFlow<BuyCountryLoadingEvents>
    fun load()
    fun reload()
}
