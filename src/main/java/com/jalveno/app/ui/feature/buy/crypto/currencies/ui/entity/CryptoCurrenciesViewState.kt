package com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity

/**
 * Search has a default; content must always be given.
 */
data class CryptoCurrenciesViewState(
    val search: SearchViewState = SearchViewState(),
    val content: ContentViewState,
)
