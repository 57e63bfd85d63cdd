/*
 * Models the fiat currency list screen as exactly one of five states, each exposing a search state
 * through the shared search property.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity

internal sealed class FiatCurrenciesViewState(open val search: SearchViewState = SearchViewState()) {

    /**
     * Does not override search, so it always reads as a fresh default SearchViewState.
     */
    object DataLoadingError : FiatCurrenciesViewState()

    data class NoneAndLoading(override val search: SearchViewState = SearchViewState()) :
        FiatCurrenciesViewState()

    data class DataAndLoading(val data: DataViewState, override val search: SearchViewState) :
        FiatCurrenciesViewState()

    data class EmptyList(override val search: SearchViewState = SearchViewState()) :
        FiatCurrenciesViewState()

    data class Data(val data: DataViewState, override val search: SearchViewState) :
        FiatCurrenciesViewState()
}
