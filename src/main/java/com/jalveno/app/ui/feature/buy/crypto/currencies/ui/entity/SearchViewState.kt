package com.jalveno.app.ui.feature.buy.crypto.currencies.ui.entity

/**
 * The search field's query ("" when nothing is searched).
 */
data class SearchViewState(val query: String = "")
