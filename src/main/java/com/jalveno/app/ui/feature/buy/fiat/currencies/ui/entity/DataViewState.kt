package com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity

/**
 * The rows of the list, section names and currencies in their order.
 */
internal data class DataViewState(val items: List<ItemViewState>)
