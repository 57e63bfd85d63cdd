package com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity

/**
 * The search field's text ("" when nothing is searched).
 */
internal data class SearchViewState(val text: String = "")
