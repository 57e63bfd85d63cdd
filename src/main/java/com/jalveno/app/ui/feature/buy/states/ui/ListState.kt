/*
 * Screen list states: whether rows exist, whether the filtered list is empty, and whether loading
 * is still running. NoneAndLoading means nothing has loaded yet.
 */
package com.jalveno.app.ui.feature.buy.states.ui

import kotlinx.collections.immutable.ImmutableList

sealed interface ListState {

    object NoneAndLoading: ListState
    object EmptyList: ListState
    object EmptyListAndLoading: ListState

    data class Data(val data: ImmutableList<CountryStateState>): ListState
    data class DataAndLoading(val data: ImmutableList<CountryStateState>): ListState
}
