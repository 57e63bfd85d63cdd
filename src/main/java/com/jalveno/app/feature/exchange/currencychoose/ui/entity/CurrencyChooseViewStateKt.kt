@file:JvmName("CurrencyChooseViewStateKt")

package com.jalveno.app.feature.exchange.currencychoose.ui.entity

import com.jalveno.app.feature.exchange.currencychoose.ui.entity.CurrencyChooseViewState.ContentState.Data.ListItemState
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.CurrencyChooseViewState.ContentState.Data.ListItemState.Coin
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.CurrencyChooseViewState.ContentState.Data.ListItemState.Section

/**
 * Separate content types let the list reuse section rows and coin rows only with rows of the same
 * kind.
 */
fun ListItemState.contentType(): String = when (this) {
    is ListItemState.Section -> "section"
    is ListItemState.Coin -> "item"
}

/**
 * Section keys and tickers share one key space, so a section key must never equal a ticker.
 */
fun ListItemState.key(): String = when (val item = this) {
    is Section -> item.key
    is Coin -> item.ticker
}
