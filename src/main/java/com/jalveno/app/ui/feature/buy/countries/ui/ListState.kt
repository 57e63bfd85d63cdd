/*
 * UI list states for the picker. The AndLoading variants mean loading is in progress, and
 * EmptyList covers both having no data and a search with no matches.
 */
package com.jalveno.app.ui.feature.buy.countries.ui

import kotlinx.collections.immutable.ImmutableList

sealed interface ListState {
    object EmptyList : ListState
    object EmptyListAndLoading : ListState
    object NoneAndLoading : ListState
    data class Data(val countries: ImmutableList<CountryState>) : ListState
    data class DataAndLoading(val countries: ImmutableList<CountryState>) : ListState
}
