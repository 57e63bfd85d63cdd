/*
 * The four states combine whether countries are held with whether loading is under way.
 */
package com.jalveno.app.sdk.api.buy.countries.entity

import com.jalveno.app.base.domain.redux.ReduxState

/**
 * Sealed, so a when over these states can be exhaustive.
 */
sealed class BuyCountryListState : ReduxState {
    object NoneAndLoading: BuyCountryListState()
    object None: BuyCountryListState()
    data class DataAndLoading(val countries: List<BuyCountry>): BuyCountryListState()
    data class Data(val countries: List<BuyCountry>): BuyCountryListState()
}
